/*
 * Builds a plain-text summary of the loan inputs and results in activity.selectedText, passes it
 * to activity.shareResult with a fixed subject, then clears selectedText. It runs as a Thread, and
 * isCalculating is set false whether the build finishes or throws.
 */
package com.obdevik.smartcalc.fr;

class LoanShareSender extends Thread {
	final LoanCalculatorActivity activity;
	
	LoanShareSender(LoanCalculatorActivity loanCalculatorActivity) {
		activity = loanCalculatorActivity;
	}
	
	@Override
	public void run() {			
		try {
			activity.selectedText = "Loan Amount: "+activity.loanAmountInput.getText().toString()+"\n";
			activity.selectedText += "Interest Rate: "+activity.interestRateInput.getText().toString()+"% per year \n";
			
			// Blank year or month fields are written as "0", so year "" and month "6" give "Loan
			// Term: 0 years 6 months".
			String loanYear = activity.loanYearInput.getText().toString();
			String loanMonth = activity.loanMonthInput.getText().toString();
			String year = "";
			String month= "";
			if("".equals(activity.loanYearInput.getText().toString()))
				year = "0";
			else
				year = loanYear;
			if("".equals(activity.loanMonthInput.getText().toString()))
				month = "0";
			else
				month = loanMonth;
			
			activity.selectedText += "Loan Term: "+year +" years "+month+" months"+"\n";
			// The extra payment line, and the later interest saving and earlier-by lines, appear
			// only when extraPaymentInput is not empty.
			if(!"".equals(activity.extraPaymentInput.getText().toString()))
				activity.selectedText += "Extra Payment Per Month: "+activity.extraPaymentInput.getText().toString()+"\n";
			activity.selectedText += "\nYou will pay: \n\n";
			// Result values are copied as the result views show them, so the views must hold the
			// latest calculation.
			activity.selectedText += "Monthly payment: "+activity.monthlyPaymentResult.getText().toString()+"\n";
			activity.selectedText += "Total payment: "+activity.totalPaymentResult.getText().toString()+"\n";
			activity.selectedText += "Total Interest: "+activity.totalInterestResult.getText().toString()+"\n";
			activity.selectedText += "Annual Payment: "+activity.annualPaymentResult.getText().toString()+"\n";
			activity.selectedText += "Mortgage Constant: "+activity.mortgageConstantResult.getText().toString()+"\n\n";
			if(!activity.extraPaymentInput.getText().toString().equals("")){
				// This branch also puts a newline before everything built so far, then appends the
				// extra-payment section after the mortgage constant line.
				activity.selectedText = "\n"+activity.selectedText+"With Additional Payment made: \n";
				activity.selectedText += "Interest Saving: "+activity.interestSavingResult.getText().toString()+"\n";
				activity.selectedText += "Payoff Earlier by: "+activity.earlierByResult.getText().toString()+"\n";
			}
			activity.selectedText += "\n\nDownload your own Smart Calculator from "+"https://play.google.com/store/apps/details?id=com.obdevik.smartcalc.fr"+"\n";
			activity.shareResult("Loan Calculation from Smart Calculator", activity.selectedText);
			// selectedText is cleared only after shareResult returns; an exception leaves the partial
			// text in place.
			activity.selectedText = null;
		} catch (Exception exc) {
			activity.isCalculating = false;
		}
		activity.isCalculating = false;
	}
}
