package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/** On backspace in an empty field, clears the previous field and moves focus to it. */
public final class BackspaceKeyListener implements View.OnKeyListener {
  public final EditText current;
  public final EditText previous;
  /**
   * previous may be null for the first field; backspace there is then not consumed.
   */
  public BackspaceKeyListener(EditText current, EditText previous) {
    this.current = current;
    this.previous = previous;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    // 0 is ACTION_DOWN, 67 is KEYCODE_DEL
    if(event.getAction() == 0 && keyCode == 67 && this.current.getText().length() == 0 && previous != null) {
      this.previous.requestFocus();
      this.previous.setText("");
      // Consuming the key-down keeps the empty field from handling it as well; key-up is left
      // unhandled.
      return true;
    }

    return false;
  }
}
