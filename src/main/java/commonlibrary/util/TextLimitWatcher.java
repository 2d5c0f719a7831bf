package commonlibrary.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Keeps an input to at most maxLength characters; a count view, if given, shows how many are used,
 * and a hint, if given, is shown when the input is cut.
 */
public class TextLimitWatcher implements TextWatcher {

  private final Context context;
  private final EditText editText;
  private final TextView countView;
  private final int maxLength;
  private final String overLimitHint;

  public TextLimitWatcher(Context context, EditText editText, TextView countView, int maxLength,
      String overLimitHint) {
    this.context = context;
    this.editText = editText;
    this.countView = countView;
    this.maxLength = maxLength;
    this.overLimitHint = overLimitHint;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (s.length() > maxLength) {
      s.delete(maxLength, s.length());
      editText.setSelection(s.length());
      if (overLimitHint != null) {
        Toast.makeText(context, overLimitHint, Toast.LENGTH_SHORT).show();
      }
    }
    if (countView != null) {
      countView.setText(s.length() + "/" + maxLength);
    }
  }
}
