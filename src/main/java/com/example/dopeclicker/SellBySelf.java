/*
 * Shows a green-backed menu whose three buttons each start another screen: the street sale, the
 * club sale or the grow room (ClickerCentral). The back key also leads to the grow room, after the
 * default back handling has closed this screen.
 */
package com.example.dopeclicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Selling options screen, opened by the grow room's Sell button: leads to the street and the club,
 * or back to the grow room.
 */
public class SellBySelf extends AppCompatActivity {

    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_by_self);

        // The decor view is taken only after setContentView, so the colour covers the whole window
        // behind the inflated layout.
        view = this.getWindow().getDecorView();
        view.setBackgroundResource(R.color.green);

        Button btnSellOnStreet = findViewById(R.id.btnSellOnStreet);
        btnSellOnStreet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SellBySelf.this, SellOnStreet.class));
            }
        });

        Button btnSellAtClub = findViewById(R.id.btnSellAtClub);
        btnSellAtClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SellBySelf.this, SellAtClub.class));
            }
        });

        Button btnBackToGrowRoom = findViewById(R.id.btnBackToGrowRoom);
        btnBackToGrowRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the grow room without finishing this screen, so the menu stays on the
                // back stack beneath it.
                startActivity(new Intent(SellBySelf.this, ClickerCentral.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Starting the grow room explicitly sends the player there whatever screen lies below this
        // one.
        startActivity(new Intent(this, ClickerCentral.class));
    }
}
