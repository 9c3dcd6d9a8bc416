package com.obdevik.smartcalc.fr;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The start job: the launcher's splash hands over to the main menu, which shows its rows. */
public class AppStartTest extends AppTest {

	@Test
	public void splashOpensTheMainMenuWithItsRows() throws Exception {
		MainMenuActivity menu = startApp();
		System.out.println("Main menu: " + rows(menu));
		assertEquals(Arrays.asList("BMI Calculator", "Currency Converter", "Wealth Calculator", "Aisha", "Remove Ads"),
				rows(menu));
	}
}
