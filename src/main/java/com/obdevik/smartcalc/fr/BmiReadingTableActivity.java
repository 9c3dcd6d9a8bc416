/*
 * Shows a fixed BMI reading table defined in its layout, with only back navigation and an Exit
 * control wired up. onCreate binds the table and its fourteen cell labels. On the first start,
 * onActivityReady posts layout work to the UI thread and loads an ad banner. onRestart clears
 * firstRun, so neither step repeats when the screen comes back into view.
 */
package com.obdevik.smartcalc.fr;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import com.obdevik.smartcalc.ads.AdBanner;
import com.obdevik.smartcalc.data.AppState;

public class BmiReadingTableActivity extends BaseActivity
{

    // Adview banner stuff
    private AdBanner		adLoader			= null;
    private boolean			firstRun			= true;

    // Main Layouts
    RelativeLayout			headingLayout		= null;
    ImageView				backButton			= null;
    TextView				logoText			= null;
    private LinearLayout	adContainer			= null;

    // Table Layout
    LinearLayout			tableContainer		= null;
    LinearLayout			buttonsLayout		= null;
    TableLayout				readingTable		= null;
    /**
     * Two cells in each of seven rows. Each is looked up once in onCreate.
     */
    TextView				tab1Index1Label		= null;
    TextView				tab1Index2Label		= null;
    TextView				tab2Index1Label		= null;
    TextView				tab2Index2Label		= null;
    TextView				tab3Index1Label		= null;
    TextView				tab3Index2Label		= null;
    TextView				tab4Index1Label		= null;
    TextView				tab4Index2Label		= null;
    TextView				tab5Index1Label		= null;
    TextView				tab5Index2Label		= null;
    TextView				tab6Index1Label		= null;
    TextView				tab6Index2Label		= null;
    TextView				tab7Index1Label		= null;
    TextView				tab7Index2Label		= null;

    // Buttons
    Button					exitButton			= null;

    @Override
	protected void onCreate(Bundle saveInstance)
    {
        super.onCreate(saveInstance);

        // Load the UI
        setContentView(R.layout.reading_table_layout);

        // Load the fields
        headingLayout = (RelativeLayout) findViewById(R.id.rlnewheading);
        logoText = (TextView) findViewById(R.id.tvLogo);
        backButton = (ImageView) findViewById(R.id.iv_back_button);
        backButton.setOnClickListener(this);

        adContainer = (LinearLayout) findViewById(R.id.llAdView);

        tableContainer = (LinearLayout) findViewById(R.id.llBmiTable);

        readingTable = (TableLayout) findViewById(R.id.tbTable);

        tab1Index1Label = (TextView) findViewById(R.id.tvTab1Index1);
        tab1Index2Label = (TextView) findViewById(R.id.tvTab1Index2);

        tab2Index1Label = (TextView) findViewById(R.id.tvTab2Index1);
        tab2Index2Label = (TextView) findViewById(R.id.tvTab2Index2);

        tab3Index1Label = (TextView) findViewById(R.id.tvTab3Index1);
        tab3Index2Label = (TextView) findViewById(R.id.tvTab3Index2);

        tab4Index1Label = (TextView) findViewById(R.id.tvTab4Index1);
        tab4Index2Label = (TextView) findViewById(R.id.tvTab4Index2);

        tab5Index1Label = (TextView) findViewById(R.id.tvTab5Index1);
        tab5Index2Label = (TextView) findViewById(R.id.tvTab5Index2);

        tab6Index1Label = (TextView) findViewById(R.id.tvTab6Index1);
        tab6Index2Label = (TextView) findViewById(R.id.tvTab6Index2);

        tab7Index1Label = (TextView) findViewById(R.id.tvTab7Index1);
        tab7Index2Label = (TextView) findViewById(R.id.tvTab7Index2);

        buttonsLayout = (LinearLayout) findViewById(R.id.llButton);
        exitButton = (Button) findViewById(R.id.ivExit);
        exitButton.setOnClickListener(this);
    }

    @Override
	protected void onRestart()
    {
        super.onRestart();
        firstRun = false;
    }
    

    /**
     * Run the screen setup task on the UI thread
     */
    private void postUiSetup()
    {
        // The setup task receives this activity, so it works with the views bound in onCreate.
        runOnUiThread(new BmiLayoutThread(this));

    }

    @Override
	public void onActivityReady()
    {
        if (firstRun)
        {
            postUiSetup();
            adLoader = new AdBanner(this, adContainer);
        }
    }

    /**
     * Expects the banner from the first onActivityReady to exist, because adLoader is null until
     * then.
     */
    @Override
	public void releaseResources()
    {
        adLoader.destroy();
        adLoader = null;
    }

    @Override
	public void onClick(View v)
    {
        // Taps are never blocked here, since this screen has no calculating flag. Ids without a
        // case fall through to default and do nothing.
        switch (v.getId())
        {
            case R.id.ivExit:
            {

                // Unlike Back, Exit sets the app-wide flag that screens checking it in onRestart
                // use to finish themselves as the user returns through them.
                AppState.exitRequested = true;
                finish();
                break;
            }
            case R.id.iv_back_button:
            {
                goBack();
                break;
            }
            default:
                break;
        }

    }

    @Override
	public void onKeyPressed(int keyCode, KeyEvent event)
    {
        // The hardware Back key behaves the same as the back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            goBack();
        }
    }
    
    
}
