/*
 * Applies fixed sizes, paddings and the font manager's regular typeface to the recurring deposit
 * screen's views, row by row. The order is header, five input rows, action buttons, the interest
 * and maturity results, then the footer buttons. Every access goes through fields of the
 * RecurringDepositCalculator given to the constructor, so those views must exist before run is
 * called. Text sizes are passed with COMPLEX_UNIT_PX, so the framework takes the numbers from
 * calculator.sp as pixels.
 */
package com.obdevik.smartcalc.fr;

import android.util.TypedValue;
import android.widget.RelativeLayout;

class RecurringDepositLayoutThread extends Thread {

	/**
	 * The screen whose views are sized; it is set once in the constructor.
	 */
	final RecurringDepositCalculator calculator;
	
	RecurringDepositLayoutThread(RecurringDepositCalculator calculator) {
		this.calculator = calculator;
	}

	/**
	 * Most views are changed by editing their existing layout params in place, so each must
	 * already have params. Only the back button receives a new RelativeLayout.LayoutParams object.
	 */
	public void run() {
		// header
		calculator.headerLayout.getLayoutParams().height = calculator.dp(50);// app header
		calculator.logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(24));
		// The title gets a 40 left padding, while the back button placed below occupies 10 of
		// margin plus 36 of width, 46 in all, from its parent's left edge.
		calculator.logoText.setPadding(calculator.dp(40), 0, 0, 0);
		calculator.logoText.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		// New params for the back button: 36 by 36, 10 left margin, aligned to the parent's left
		// edge and centred vertically. These rules apply only inside a RelativeLayout parent.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				calculator.dp(36), calculator.dp(36));
		params.leftMargin = calculator.dp(10);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		calculator.backButton.setLayoutParams(params);// back button, specific size, specific margin

		// sub header
		calculator.initialAmountRow.setPadding(0, calculator.dp(10), 0, 0);
		// Row 1, initial amount: 10 of top padding separates it from the header, while later rows
		// use 5. The label is 120 wide and the input 150 by 28.
		calculator.initialAmountLabel.getLayoutParams().width = calculator.dp(120);
		calculator.initialAmountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.initialAmountLabel.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.initialAmountInput.getLayoutParams().width = calculator.dp(150);
		calculator.initialAmountInput.getLayoutParams().height = calculator.dp(28);
		calculator.initialAmountInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.initialAmountInput.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		//2
		calculator.monthlyDepositRow.setPadding(0, calculator.dp(5), 0, 0);
		// The monthly deposit label is 140 wide, 20 more than the other row labels; its input
		// matches the 150 by 28 of the initial amount input.
		calculator.monthlyDepositLabel.getLayoutParams().width = calculator.dp(140);
		calculator.monthlyDepositLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.monthlyDepositLabel.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.monthlyDepositInput.getLayoutParams().width = calculator.dp(150);
		calculator.monthlyDepositInput.getLayoutParams().height = calculator.dp(28);
		calculator.monthlyDepositInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.monthlyDepositInput.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		//3
		calculator.interestRateRow.setPadding(0, calculator.dp(5), 0, 0);
		// Row 3, interest rate: the label and the input are both 120 wide, and the input is
		// followed by a unit label at size 14.
		calculator.interestRateLabel1.getLayoutParams().width = calculator.dp(120);
		calculator.interestRateLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.interestRateLabel1.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.interestRateInput.getLayoutParams().width = calculator.dp(120);
		calculator.interestRateInput.getLayoutParams().height = calculator.dp(28);
		calculator.interestRateInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.interestRateInput.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.interestRateLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(14));
		calculator.interestRateLabel2.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		//4
		calculator.loanYearRow.setPadding(0, calculator.dp(5), 0, 0);
		// Row 4 holds two inputs, years at 36 wide and months at 50 wide, each followed by a size
		// 14 label. The two inputs take 86 beside the 120 label.
		calculator.loanYearLabel1.getLayoutParams().width = calculator.dp(120);
		calculator.loanYearLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.loanYearLabel1.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		calculator.loanYearInput.getLayoutParams().width = calculator.dp(36);
		calculator.loanYearInput.getLayoutParams().height = calculator.dp(28);
		calculator.loanYearInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.loanYearInput.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.loanYearLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(14));
		calculator.loanYearLabel2.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.loanMonthInput.getLayoutParams().width = calculator.dp(50);
		calculator.loanMonthInput.getLayoutParams().height = calculator.dp(28);
		calculator.loanMonthInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.loanMonthInput.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.loanYearLabel3.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(14));
		calculator.loanYearLabel3.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		//5
		calculator.compoundingRow.setPadding(0, calculator.dp(5), 0, 0);
		// Row 5: the compounding spinner is sized to 150 by 28, but unlike the text views it gets
		// no text size or typeface here.
		calculator.compoundingLabel.getLayoutParams().width = calculator.dp(120);
		calculator.compoundingLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.compoundingLabel.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		calculator.compoundingSpinner.getLayoutParams().width = calculator.dp(150);
		calculator.compoundingSpinner.getLayoutParams().height = calculator.dp(28);
		
		// buttons
		calculator.buttonsRow.setPadding(calculator.dp(20), calculator.dp(10), calculator.dp(20), calculator.dp(10));

		// Reset and calculate buttons are 120 by 28 each in a row padded 20 on each side, so they
		// need at least 120 + 120 + 20 + 20 = 280 across.
		calculator.resetButton.getLayoutParams().width = calculator.dp(120);
		calculator.resetButton.getLayoutParams().height = calculator.dp(28);
		calculator.resetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.resetButton.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.calculateButton.getLayoutParams().width = calculator.dp(120);
		calculator.calculateButton.getLayoutParams().height = calculator.dp(28);
		calculator.calculateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.calculateButton.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		// Result

		calculator.interestAmountLabel.getLayoutParams().width = calculator.dp(160);
		// Interest amount result: a 160-wide label and a value with no width set here, both at
		// size 16. No padding is set for these views in this method.
		calculator.interestAmountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.interestAmountLabel.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.interestAmountValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.interestAmountValue.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		// The maturity row gets 20 horizontal and 10 vertical padding, and its label matches the
		// 160 width of the interest amount label so the two values start in the same column.
		calculator.maturityRow.setPadding(calculator.dp(20), calculator.dp(10), calculator.dp(20), calculator.dp(10));
		calculator.maturityValueLabel.getLayoutParams().width = calculator.dp(160);
		calculator.maturityValueLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.maturityValueLabel.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.maturityValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.maturityValue.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		// Footer
		calculator.resultButtonsRow.setPadding(calculator.dp(20), calculator.dp(10), calculator.dp(20), calculator.dp(10));
		// Footer email and exit buttons use the same 120 by 28 size and size 16 text as the reset
		// and calculate buttons.
		calculator.emailButton.getLayoutParams().width = calculator.dp(120);
		calculator.emailButton.getLayoutParams().height = calculator.dp(28);
		calculator.emailButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.emailButton.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.exitButton.getLayoutParams().width = calculator.dp(120);
		calculator.exitButton.getLayoutParams().height = calculator.dp(28);
		calculator.exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculator.sp(16));
		calculator.exitButton.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
	}
}
