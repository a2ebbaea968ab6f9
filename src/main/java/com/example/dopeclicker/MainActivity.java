/*
 * Title screen: it starts the game screen ClickerCentral, shows a help dialog, and clears saved
 * progress after a confirmation dialog through GlobalMethods.ClearSavedData. onResume reads cash
 * and numSeeds from the "MyPrefs" preferences to decide whether Start should read "Continue". The
 * back key is swallowed, so it does not close this screen.
 */
package com.example.dopeclicker;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class MainActivity extends AppCompatActivity {

    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        view = this.getWindow().getDecorView();
        view.setBackgroundResource(R.color.green);


        Button btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(MainActivity.this, ClickerCentral.class);
                startActivity(intent);
            }
        });

        Button btnClearSavedData = findViewById(R.id.btnClearSavedData);
        btnClearSavedData.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Nothing is cleared here. Clearing happens only when Ok is chosen in the dialog
                // that WarningMessage builds.
                WarningMessage("WARNING: This will delete your previous saved data", "Are you sure you want to start fresh?");

            }
        });

        Button btnHelp = findViewById(R.id.btnHelp);
        btnHelp.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Informational only; confirming must not clear the saved data
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("INFO")
                        .setMessage("Initially, the best way to make money is manually, selling on the street or at the club. \n(Click SELL SOLO after planting and harvesting)\n\nAfter accruing enough money, you'll have the opportunity to hire others to take care of the dirty work for you.\n\nThe new challenge of managing the flow of the business comes as your staff grows\n\nIf the flow of numbers seems to stall, it can be fixed by closing and re-opening the app")
                        .setPositiveButton("Ok", null)
                        .show();

            }
        });

    }
    /**
     * Builds a confirmation dialog with the given title and message. Ok wipes saved progress and
     * resets the Start label, while Cancel only closes the dialog.
     */
    public void WarningMessage(String Title, String Message)
    {
        new AlertDialog.Builder(this)
                .setTitle(Title)
                .setMessage(Message)

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The reads below only test the stored preferences. If any getter throws,
                        // for example a ClassCastException when a key holds a value of another
                        // type, readFailed becomes 1 and the clear button is hidden.
                        int readFailed = 0;
                        Button btnClearSavedData = findViewById(R.id.btnClearSavedData);
                        SharedPreferences settings = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                        try
                        {
                            long cash = settings.getLong("cash", 0);
                            int queueSize = settings.getInt("queueSize", 0);
                            int numSeeds = settings.getInt("numSeeds", 50);
                            int numSeedClicks = settings.getInt("numSeedClicks", 50);
                            int numProduct = settings.getInt("numProduct", 0);
                            int numProcessing = settings.getInt("numProcessing", 0);
                            int numHarvestable = settings.getInt("numHarvestable", 0);
                        }
                        catch(Exception e)
                        {
                            readFailed = 1;
                        }

                        if(readFailed == 1)
                        {
                            btnClearSavedData.setVisibility(View.INVISIBLE);
                        }
                        // Clearing runs whether or not the test read failed, and the Start label
                        // goes back to "Start Game!" to match the wiped state.
                        GlobalMethods.ClearSavedData(getApplicationContext());
                        Button btnStart = findViewById(R.id.btnStart);
                        btnStart.setText("Start Game!");
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                })
                .show();
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // The defaults of 0 cash and 50 seeds stand for a fresh game, so a missing save leaves
        // Start unchanged.
        SharedPreferences settings = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        long cash = settings.getLong("cash", 0);
        int numSeeds = settings.getInt("numSeeds", 50);
        // Saved state with exactly 10 seeds and no cash is wiped before the label is chosen, and
        // the label then follows the wiped state.
        if(numSeeds == 10 && cash == 0) {
            GlobalMethods.ClearSavedData(this);
            numSeeds = GlobalMethods.numSeeds;
        }
        // Any cash, or a seed count other than 50, counts as saved progress. For example, cash 0
        // with 50 seeds keeps the label, while cash 5 shows "Continue". This method never sets the
        // label back.
        if (cash > 0 || numSeeds != 50)
        {
            Button btnStart = findViewById(R.id.btnStart);
            btnStart.setText("Continue");
        }

    }
    @Override
    public void onBackPressed() {
        // Returning without calling super ignores the back key on this screen.
        return;
    }
}
