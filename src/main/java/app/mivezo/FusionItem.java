/*
 * Holds one fusion row in public fields that code may also write directly, with no checks or
 * conversion. getTitle, getSubtitle and getDetail return the fusion's name and the two partners'
 * names in that order, each null until its setter has run.
 */
package app.mivezo;

/**
 * Holds one tbl_fusen row, with both partners' capsule files and names resolved through
 * tbl_mivezo. All fields are text as read from the cursor and stay null until set.
 */
public class FusionItem {

    /**
     * id and hasil have setters but no getters, so other code reads them as public fields.
     */
    public String id;
    public String kapsul1;
    public String kapsul2;
    public String nama1;
    public String nama2;
    public String hasil;
    public String kartu;
    public String nama;

    public void setId(String id) {
        this.id = id;
    }

    public String getKapsul1() {
        return kapsul1;
    }

    public void setKapsul1(String kapsul1) {
        this.kapsul1 = kapsul1;
    }

    public String getKapsul2() {
        return kapsul2;
    }

    public void setKapsul2(String kapsul2) {
        this.kapsul2 = kapsul2;
    }

    public void setNama1(String nama1) {
        this.nama1 = nama1;
    }

    public void setNama2(String nama2) {
        this.nama2 = nama2;
    }

    public void setHasil(String hasil) {
        this.hasil = hasil;
    }

    public String getKartu() {
        return kartu;
    }

    public void setKartu(String kartu) {
        this.kartu = kartu;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    /**
     * The fusion's own name.
     */
    public String getTitle() {
        return nama;
    }

    /**
     * The first partner's name.
     */
    public String getSubtitle() {
        return nama1;
    }

    /**
     * The second partner's name.
     */
    public String getDetail() {
        return nama2;
    }
}
