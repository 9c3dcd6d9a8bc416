/*
 * Applies fixed sizes, paddings and the font manager's regular typeface to the loan comparison
 * screen, section by section: header, loan amount, the two loan term rows, action buttons, the
 * results grid and the footer buttons. It reads and writes only fields of the
 * LoanComparisonCalculator passed to the constructor, so those view fields must be non-null when
 * run is called. Sizes come from calculator.dp and calculator.sp. Text sizes are applied with
 * COMPLEX_UNIT_PX, so the framework takes the sp values as pixels.
 */
package com.obdevik.smartcalc.fr;

import android.util.TypedValue;
import android.widget.RelativeLayout;

class LoanComparisonLayoutThread  extends Thread{

	/**
	 * The screen whose views are sized; it is set once in the constructor and never replaced.
	 */
	final LoanComparisonCalculator calculator;
	
	LoanComparisonLayoutThread(LoanComparisonCalculator master){
		this.calculator = master;
	}
	/**
	 * Most views are changed by editing the object returned from getLayoutParams() in place, so
	 * each view must already have params from its parent. Only the back button gets a newly built
	 * RelativeLayout.LayoutParams.
	 */
	public void run(){
		
		//header
		calculator.headingLayout.getLayoutParams().height = calculator.dp(50);//app header
		// The header title is size 17 here, smaller than the 24 the main menu header uses, and
		// takes the shared regular typeface.
		calculator.logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(17));
		calculator.logoText.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		// The back button's old params are replaced with a 36 by 36 box that has a 10 left margin,
		// is aligned to the parent's left edge and is centred vertically. The ALIGN and CENTER
		// rules only take effect when the button's parent is a RelativeLayout.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				calculator.dp(36), calculator.dp(36));
		params.leftMargin = calculator.dp(10);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		calculator.backButton.setLayoutParams(params);//back button, specific size, specific margin
		
		//sub header
		calculator.calculatorLayout.setPadding(0, calculator.dp(10), 0, 0);
		// Loan amount section: the calculator layout above gets 10 of top padding. The amount
		// input is 276 wide, the widest field set in this method, against 80 for each term input.
		calculator.loanAmountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(16));
		calculator.loanAmountLabel.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		// Assigning width and height on the existing params changes the stored values without
		// calling setLayoutParams, so they take effect on the view's next layout pass.
		calculator.loanAmountInput.getLayoutParams().width = calculator.dp(276);
		calculator.loanAmountInput.getLayoutParams().height = calculator.dp(28);
		calculator.loanAmountInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(16));
		calculator.loanAmountInput.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		//loan term1
		
		calculator.term1Layout.setPadding(0, calculator.dp(5), 0, 0);
		// Term 1 row: 5 of top padding, then years and interest inputs of 80 by 28 at size 16,
		// each followed by a unit label at size 14.
		calculator.term1Label.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(16));
		calculator.term1Label.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		calculator.loanYear1Input.getLayoutParams().width = calculator.dp(80);
		calculator.loanYear1Input.getLayoutParams().height = calculator.dp(28);
		calculator.loanYear1Input.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(16));
		calculator.loanYear1Input.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		calculator.loanYear1Label.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(14));
		calculator.loanYear1Label.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
	
		calculator.interest1Input.getLayoutParams().width = calculator.dp(80);
		calculator.interest1Input.getLayoutParams().height = calculator.dp(28);
		calculator.interest1Input.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(16));
		calculator.interest1Input.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
	
		calculator.interest1Label.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(14));
		calculator.interest1Label.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		//loan term2
		
		calculator.term2Layout.setPadding(0, calculator.dp(5), 0, 0);
		// Term 2 uses the same numbers as term 1; the two rows stay matched only while both blocks
		// keep equal values.
		calculator.term2Label.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(16));
		calculator.term2Label.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		calculator.loanYear2Input.getLayoutParams().width = calculator.dp(80);
		calculator.loanYear2Input.getLayoutParams().height = calculator.dp(28);
		calculator.loanYear2Input.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(16));
		calculator.loanYear2Input.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		calculator.loanYear2Label.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(14));
		calculator.loanYear2Label.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
	
		calculator.interest2Input.getLayoutParams().width = calculator.dp(80);
		calculator.interest2Input.getLayoutParams().height = calculator.dp(28);
		calculator.interest2Input.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(16));
		calculator.interest2Input.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
	
		calculator.interest2Label.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(14));
		calculator.interest2Label.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		//buttons
		calculator.buttonsLayout.setPadding(calculator.dp(20), calculator.dp(10), calculator.dp(20), calculator.dp(10));
		
		// Reset and calculate buttons are each 120 by 28 inside 20 of left and right padding, so
		// the pair needs at least 120 + 120 + 20 + 20 = 280 of row width.
		calculator.resetButton.getLayoutParams().width = calculator.dp(120);
		calculator.resetButton.getLayoutParams().height = calculator.dp(28);
		calculator.resetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(16));
		calculator.resetButton.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.calculateButton.getLayoutParams().width = calculator.dp(120);
		calculator.calculateButton.getLayoutParams().height = calculator.dp(28);
		calculator.calculateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(16));
		calculator.calculateButton.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		//Result

		
		calculator.resultsLayout.setPadding(calculator.dp(5), 0, calculator.dp(5), 0);
		// Results grid: blankText gets the same 130 width as the row labels, and the two term
		// headings get the same 90 as the value cells, so header and rows share column widths.
		// With 5 of padding on each side, a full row is 130 + 90 + 90 + 10 = 320 wide.
		calculator.blankText.getLayoutParams().width = calculator.dp(130);
		calculator.resultTerm1Label.getLayoutParams().width = calculator.dp(90);
		// Term headings use size 14, one step below the 15 of the result rows.
		calculator.resultTerm1Label.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(14));
		calculator.resultTerm1Label.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		calculator.resultTerm2Label.getLayoutParams().width = calculator.dp(90);
		calculator.resultTerm2Label.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(14));
		calculator.resultTerm2Label.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		//monthlyPaymentLayout
		
		calculator.monthlyPaymentLabel.getLayoutParams().width = calculator.dp(130);
		// Monthly payment row. Each result row after it repeats the 130/90/90 widths and size 15,
		// so a column width changed in one row has to change in all four rows to keep the grid
		// aligned.
		calculator.monthlyPaymentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(15));
		calculator.monthlyPaymentLabel.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.monthlyPaymentResult1.getLayoutParams().width = calculator.dp(90);
		calculator.monthlyPaymentResult1.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(15));
		calculator.monthlyPaymentResult1.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		calculator.monthlyPaymentResult2.getLayoutParams().width = calculator.dp(90);
		calculator.monthlyPaymentResult2.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(15));
		calculator.monthlyPaymentResult2.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		//total Payment
		
		calculator.totalPaymentLabel.getLayoutParams().width = calculator.dp(130);
		// Total payment row, same layout as monthly payment.
		calculator.totalPaymentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(15));
		calculator.totalPaymentLabel.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.totalPaymentResult1.getLayoutParams().width = calculator.dp(90);
		calculator.totalPaymentResult1.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(15));
		calculator.totalPaymentResult1.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		calculator.totalPaymentResult2.getLayoutParams().width = calculator.dp(90);
		calculator.totalPaymentResult2.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(15));
		calculator.totalPaymentResult2.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		//total interest
		
		calculator.totalInterestLabel.getLayoutParams().width = calculator.dp(130);
		// Total interest row, same layout.
		calculator.totalInterestLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(15));
		calculator.totalInterestLabel.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.totalInterestResult1.getLayoutParams().width = calculator.dp(90);
		calculator.totalInterestResult1.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(15));
		calculator.totalInterestResult1.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		calculator.totalInterestResult2.getLayoutParams().width = calculator.dp(90);
		calculator.totalInterestResult2.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(15));
		calculator.totalInterestResult2.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		//annual Payment
		
		calculator.annualPaymentLabel.getLayoutParams().width = calculator.dp(130);
		// Annual payment row, the last of the four result rows.
		calculator.annualPaymentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(15));
		calculator.annualPaymentLabel.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);

		calculator.annualPaymentResult1.getLayoutParams().width = calculator.dp(90);
		calculator.annualPaymentResult1.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(15));
		calculator.annualPaymentResult1.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		calculator.annualPaymentResult2.getLayoutParams().width = calculator.dp(90);
		calculator.annualPaymentResult2.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(15));
		calculator.annualPaymentResult2.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		//Footer
		calculator.resultButtonsLayout.setPadding(calculator.dp(20), calculator.dp(10), calculator.dp(20), calculator.dp(10));
		
		// Footer: email and exit buttons copy the reset and calculate buttons, 120 by 28 at size
		// 16, inside the same 20 horizontal and 10 vertical padding.
		calculator.emailButton.getLayoutParams().width = calculator.dp(120);
		calculator.emailButton.getLayoutParams().height = calculator.dp(28);
		calculator.emailButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(16));
		calculator.emailButton.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
		
		calculator.exitButton.getLayoutParams().width = calculator.dp(120);
		calculator.exitButton.getLayoutParams().height = calculator.dp(28);
		calculator.exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculator.sp(16));
		calculator.exitButton.setTypeface(calculator.resourceManager.getFontManager().regularTypeface);
	}
}
