/*
 * Rebuilds the whole text after each change: strips spaces, reinserts them at the set positions
 * and moves the cursor to the end.
 */
package cn.fenritor.b2c.util.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups what is typed with spaces: the positions given are where, in the shown text, a space stands
 * (3, 8 shows a mobile number as 138 1234 5678).
 */
public class FormatTextWatcher implements TextWatcher {

	private final EditText editText;
	private int[] spaceIndexes;
	private boolean formatting;

	public FormatTextWatcher(EditText editText, int... spaceIndexes) {
		this.editText = editText;
		this.spaceIndexes = spaceIndexes;
	}

	/** Uses new space positions and shows digits grouped by them. */
	public void setFormatIndex(String digits, int... spaceIndexes) {
		this.spaceIndexes = spaceIndexes;
		// setText fires afterTextChanged, so the new positions must be stored first for the text
		// to regroup with them.
		editText.setText(digits);
		editText.setSelection(editText.getText().length());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (formatting) {
			return;
		}
		String raw = s.toString().replace(" ", "");
		StringBuilder shown = new StringBuilder();
		int next = 0;
		for (int i = 0; i < raw.length(); i++) {
			// A while, not an if, so adjacent positions like 3, 4 give two spaces; spaces go in
			// only before a character, so "138" shows no trailing space.
			while (next < spaceIndexes.length && shown.length() == spaceIndexes[next]) {
				shown.append(' ');
				next++;
			}
			shown.append(raw.charAt(i));
		}
		if (!shown.toString().equals(s.toString())) {
			// s.replace fires afterTextChanged again; the flag makes that nested call return at
			// once.
			formatting = true;
			s.replace(0, s.length(), shown);
			formatting = false;
			// The cursor always lands at the end, even after an edit in the middle.
			editText.setSelection(s.length());
		}
	}
}
