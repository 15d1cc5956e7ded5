package app.mivezo;

/**
 * Holds one tbl_mivezo row. All fields are text as read from the cursor and stay null until set.
 */
public class MivezoItem {

    public String id;
    public String kapsul;
    public String karakter;
    public String nama;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKapsul() {
        return kapsul;
    }

    public void setKapsul(String kapsul) {
        this.kapsul = kapsul;
    }

    public String getKarakter() {
        return karakter;
    }

    public void setKarakter(String karakter) {
        this.karakter = karakter;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
