/*
 * Holds one SpotsDialog-built AlertDialog, created in the constructor for the given context, so
 * callers show and dismiss the same instance.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan;

import android.app.AlertDialog;
import android.content.Context;

import dmax.dialog.SpotsDialog;

public class AlertDialogCreate {


    AlertDialog alert;

    Context context;

    public AlertDialogCreate(Context context) {
        this.context = context;

        alert = new SpotsDialog.Builder()
                .setContext(context)
                .build();

    }

    public void AlertDialogShow() {
        alert.show();
    }
    public void AlertDialogDismiss() {
        alert.dismiss();
    }


}
