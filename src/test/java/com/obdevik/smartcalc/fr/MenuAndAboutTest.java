/*
 * Exercises everything in the app except the calculators' maths: the wealth list, the About rows
 * and their outgoing intents, the companion-app row, quitting through the shared
 * AppState.exitRequested flag, the Remove Ads purchase and interstitial ads. Billing runs through
 * BillingHelper, whose static switches purchaseSucceeds and ownedSku decide what the store
 * reports, and those switches must be set before the code that reads them runs. Interstitials are
 * counted from the log entries that InterstitialAds.show writes.
 */
package com.obdevik.smartcalc.fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import com.obdevik.smartcalc.billing.BillingHelper;
import com.obdevik.smartcalc.data.AppState;
import com.obdevik.smartcalc.extra.AdsPreferences;

/** The jobs around the calculators: menu, wealth list, About, quitting, remove ads and ads. */
public class MenuAndAboutTest extends AppTest {

	/**
	 * InterstitialAds.show writes one entry under this tag on each call, and ShadowLog keeps them,
	 * so the entry count is the number of shows.
	 */
	static int interstitialsShown() {
		return ShadowLog.getLogsForTag("InterstitialAds").size();
	}

	@Test
	public void wealthListOpensEachCalculator() throws Exception {
		Activity list = wealthList();
		Class<?>[] screens = { APRCalculatorActivity.class, CreditCardRepaymentActivity.class, DiscountCalculatorActivity.class,
				LoanCalculatorActivity.class, LoanComparisonCalculator.class, RecurringDepositCalculator.class,
				RetirementCalculatorActivity.class, TaxCalculatorActivity.class };
		// The row count is checked first, so a missing or extra row fails here rather than as a
		// wrong class.
		assertEquals(screens.length, rows(list).size());
		for (int i = 0; i < screens.length; i++) {
			// The rows are read again on each pass, and row i must open screens[i].
			assertEquals(screens[i], open(list, rows(list).get(i)).getClass());
		}
	}

	@Test
	public void aboutRowsOpenAboutUsShareAndMail() throws Exception {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		click(menu, R.id.iv_about_button);
		Activity about = next(menu);
		assertEquals(Arrays.asList("About Us", "Share this app", "Send us a mail"), rows(about));

		tapRow(about, "About Us");
		AboutUsActivity aboutUs = next(about);
		click(aboutUs, R.id.ivFacebook);
		// The first tap targets the Facebook app's own fb: link.
		assertEquals("fb://profile/100000000000000", shadowOf(aboutUs).getNextStartedActivity().getDataString());
		// no app takes fb:, so the web page opens
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/100000000000000"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Registering a browser for the web address alone makes that address resolvable, so the
		// second tap's fallback can start.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
		click(aboutUs, R.id.ivFacebook);
		assertEquals(web.getData(), shadowOf(aboutUs).getNextStartedActivity().getData());
		// Checking is switched off again so that the share and mail starts below are not held to
		// it.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		tapRow(about, "Share this app");
		Intent chooser = shadowOf(about).getNextStartedActivity();
		// The text sits on the intent wrapped under EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download your own Smart Calculator"));

		tapRow(about, "Send us a mail");
		Intent mail = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// SENDTO with mailto: data addresses the mail to contact_email.
		assertEquals("mailto:" + about.getString(R.string.contact_email), mail.getDataString());
	}

	@Test
	public void companionRowOpensItsStorePage() throws Exception {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		// The companion-app row sends the user to that app's store page.
		tapRow(menu, "Aisha");
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
	}

	@Test
	public void quittingClosesTheScreensAndANewStartIsAFirstOne() throws Exception {
		ActivityController<MainMenuActivity> menuScreen = Robolectric.buildActivity(MainMenuActivity.class).setup();
		MainMenuActivity menu = menuScreen.get();
		tapRow(menu, "Wealth Calculator");
		// peek leaves the intent queued for the list's controller, and it is kept so a result can
		// be delivered for it later.
		Intent toList = shadowOf(menu).peekNextStartedActivity();
		ActivityController<WealthCalculatorListActivity> listScreen = Robolectric.buildActivity(
				WealthCalculatorListActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
		Activity tax = open(listScreen.get(), "Tax Calculator");
		// The list is paused and stopped before Exit, as it would be behind the tax screen.
		listScreen.pause().stop();
		click(tax, R.id.ivExit);
		assertTrue(AppState.exitRequested && tax.isFinishing());
		// the list comes back, sees the flag and closes; the menu clears it
		listScreen.restart().start().resume();
		assertTrue(listScreen.get().isFinishing());
		// A canceled result for the list request is where the menu clears the flag.
		shadowOf(menu).receiveResult(toList, Activity.RESULT_CANCELED, null);
		assertFalse(AppState.exitRequested);

		click(menu, R.id.iv_back_button);
		assertTrue(AppState.exitRequested && menu.isFinishing());
		MainMenuActivity other = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		// onKeyDown returns true, so the Back key is consumed.
		assertTrue(other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(AppState.exitRequested && other.isFinishing());

		MainMenuActivity again = startApp();
		assertFalse(AppState.exitRequested);
		// Five rows means the Remove Ads row is back on a fresh start.
		assertEquals(5, rows(again).size());
	}

	@Test
	public void removeAdsPurchaseComesBackUnpaidUnlessATestPays() throws Exception {
		MainMenuActivity menu = startApp();
		// startSetup always reports success, so billing counts as supported.
		assertTrue(AppState.billingSupported);
		// purchaseSucceeds is false by default, so the purchase comes back failed with a null
		// purchase: the row stays, ads stay and no dialog opens.
		tapRow(menu, "Remove Ads");
		assertEquals(5, rows(menu).size());
		assertFalse(menu.resourceManager.isAdFree());
		assertNull(dialogTitle());

		BillingHelper.purchaseSucceeds = true;
		tapRow(menu, "Remove Ads");
		assertTrue(menu.resourceManager.isAdFree());
		// A successful purchase removes the Remove Ads row, taking the count from 5 to 4.
		assertEquals(4, rows(menu).size());
		assertEquals("Congratulations!", dialogTitle());
	}

	@Test
	public void anOwnedItemLeavesNoRemoveAdsRow() throws Exception {
		// This is set before startApp, because queryInventoryAsync reports the owned item during
		// start.
		BillingHelper.ownedSku = "ads_free_item";
		assertFalse(rows(startApp()).contains("Remove Ads"));
	}

	@Test
	public void interstitialShowsAfterTenCalculationsAndOnReturnToTheMenu() throws Exception {
		MainMenuActivity menu = startApp();
		tapRow(menu, "Wealth Calculator");
		Intent toList = shadowOf(menu).peekNextStartedActivity();
		Activity list = next(menu);
		Activity discount = open(list, "Discount Calculator");
		type(discount, R.id.edPrice, "100");
		for (int i = 0; i < 9; i++) {
			click(discount, R.id.ivCalculate);
		}
		// Nine calculations are one short of the threshold.
		assertEquals(0, interstitialsShown());
		click(discount, R.id.ivCalculate);
		assertEquals(1, interstitialsShown());
		// The counter goes back to 0 after the ad, so the next ten calculations count from
		// scratch.
		assertEquals(0, AppState.calculationCount);

		shadowOf(menu).receiveResult(toList, Activity.RESULT_CANCELED, null);
		// Returning to the menu shows one more ad on top of the one already shown.
		assertEquals(2, interstitialsShown());
	}

	@Test
	public void adsSettingIsStoredInTheSettingsFile() {
		// Two separate instances are used, so the value can only come back through the stored
		// settings.
		new AdsPreferences(RuntimeEnvironment.getApplication()).setAdsOn(true);
		assertTrue(new AdsPreferences(RuntimeEnvironment.getApplication()).getAdsOn());
	}
}
