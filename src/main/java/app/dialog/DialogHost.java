package app.dialog;

/** Holds the listener type that dialog listeners implement. */
public class DialogHost {
    /** Callback for dialog events; it declares no methods. */
    public interface DialogListener {
    }
}
