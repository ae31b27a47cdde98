/*
 * Callbacks a numeric keypad uses to report digit, clear and backspace presses for a target view.
 */
package inc.gb.cp20.repmobile2_3.numerickeypad;

import android.view.View;

public interface NumericKeypadListener
{
	void onNumberClicked(String number, View view, int maximumNumber);

	void onClearPressed(View view, int maximumNumber);

	void onKeypadBackPressed(View view, int maximumNumber);

}
