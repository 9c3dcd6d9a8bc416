/*
 * Reads the loan comparison's input and result views as text and stitches them into one message
 * held in calculator.unusedText. It then passes a fixed subject and that message to
 * calculator.shareResult. The calculating flag ends up false both when the block completes and
 * when it throws, because the catch and the final statement both clear it.
 */
package com.obdevik.smartcalc.fr;

/**
 * Builds a plain-text summary of both loan terms and their results, passes it to shareResult, then
 * sets calculating back to false.
 */
class ShareLoanResultThread extends Thread{
	
	/**
	 * The screen whose views are read and whose shareResult, unusedText and calculating members
	 * this thread uses.
	 */
	final LoanComparisonCalculator calculator;
	
	ShareLoanResultThread(LoanComparisonCalculator calculator){
		this.calculator = calculator;
	}
	/**
	 * Text accumulates in the shared field calculator.unusedText rather than in a local. The field
	 * is set back to null only after shareResult returns, so if anything throws first, the partial
	 * text stays in the field.
	 */
	public void run(){
        try {
        	//we need a string to store the text that is to be shared
        	calculator.unusedText = "Loan Amount: "+ calculator.loanAmountInput.getText().toString() + "\n";
        	calculator.unusedText += "Loan Term1: " + "\n";
        	//check if interest is blank
        	String tempIntRate1=  "";
        	// A blank interest field is written as 0, so a blank first rate over 5 years reads "5
        	// years @0 % annual interest rate".
        	if(calculator.interest1Input.getText().toString().equals("")){
        		tempIntRate1="0";
        	}
        	else{
        		tempIntRate1=calculator.interest1Input.getText().toString();
        	}
        	calculator.unusedText += calculator.loanYear1Input.getText().toString() + " years @"+tempIntRate1
						+" % annual interest rate " + "\n";
        	
        	
        	calculator.unusedText +=  "Loan Term2: " + "\n";
        	String tempIntRate2= "";
        	// Term 2 gets the same blank-to-0 substitution; the year fields get none and are
        	// copied as typed.
        	if(calculator.interest2Input.getText().toString().equals("")){
        		tempIntRate2="0";
        	}
        	else{
        		tempIntRate2=calculator.interest2Input.getText().toString();
        	}
        	calculator.unusedText +=  calculator.loanYear2Input.getText().toString() + " years @"+tempIntRate2
        			+" % annual interest rate " + "\n";
        	// The result section copies whatever the result views currently show, so it reflects
        	// the last calculation rather than recomputing from the inputs.
        	calculator.unusedText +=  "\n" + "You Will Have To Pay: "+ "\n";
        	calculator.unusedText +=  "\n" + "Loan Term1: "+ "\n";
        	calculator.unusedText +=  "Monthly Payment: " + calculator.monthlyPaymentResult1.getText().toString() + "\n";
        	calculator.unusedText +=  "Total Payment: " + calculator.totalPaymentResult1.getText().toString() + "\n";
        	calculator.unusedText +=  "Total Interest: " + calculator.totalInterestResult1.getText().toString() + "\n";
        	calculator.unusedText +=  "Annual Payment: " + calculator.annualPaymentResult1.getText().toString() + "\n";
        	calculator.unusedText +=  "\n" + "Loan Term2: "+ "\n";
        	calculator.unusedText +=  "Monthly Payment: " + calculator.monthlyPaymentResult2.getText().toString() + "\n";
        	calculator.unusedText +=  "Total Payment: " + calculator.totalPaymentResult2.getText().toString() + "\n";
        	calculator.unusedText +=  "Total Interest: " + calculator.totalInterestResult2.getText().toString() + "\n";
        	calculator.unusedText +=  "Annual Payment: " + calculator.annualPaymentResult2.getText().toString() + "\n";
        	calculator.unusedText +=  "\n\nDownload your own Smart Calculator from " +
					"https://play.google.com/store/apps/details?id=com.example.smartcalc"
					+"\n";
        	calculator.shareResult("Loan Comparison Calculation from Smart Calculator",calculator.unusedText);
        	calculator.unusedText= null;//clear the string
        }
        catch (Exception e) {
			calculator.calculating = false;
		}
        // Reached after normal completion and after a caught exception, so calculating is false in
        // both cases when run returns.
        calculator.calculating= false;
	}
}
