package app.mivezo;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;

public class DatabaseCopier {

    /**
     * Overwrites mivezo.sqlite under databasePath with the bundled asset. Returns false on any
     * exception. databasePath is set by the DatabaseHelper constructor, so that must run first.
     */
    public static boolean copyDatabaseFromAssets(Context context) {
        try (InputStream mInput = context.getAssets().open("mivezo.sqlite");
             FileOutputStream mOutput = new FileOutputStream(DatabaseHelper.databasePath + "mivezo.sqlite")) {
            byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
            Log.w("QuizDetails", "DB copied");
            return true;
        } catch (Exception mException) {
            mException.printStackTrace();
            return false;

        }
    }
}
