/*
 * Moves focus back to an earlier input box when backspace is pressed in an empty one, and clears
 * that earlier box so the next key typed replaces its content.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class BackspaceKeyListener2 implements View.OnKeyListener {

    public final EditText current;
    public final EditText previous;

    public BackspaceKeyListener2(EditText current, EditText previous) {
        this.current = current;
        this.previous = previous;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-down of a delete in an empty box acts here. Returning true consumes the
        // event, while false leaves normal deletion to the EditText.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL
                && current.getText().length() == 0) {
            EditText prev = previous;
            if (prev != null) {
                prev.requestFocus();
                prev.setText("");
                return true;
            }
        }
        return false;
    }
}
