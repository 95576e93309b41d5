/*
 * Menu screen whose two buttons open the ruler screen, through MainActivity.launch, and the mirror
 * screen, through an explicit intent.
 */
package com.ralledor.toolkit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledor.mirror.NewMirrorActivity;

public class CollectionActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        findViewById(R.id.btn_ruler).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // CollectionActivity.this is needed because inside the anonymous listener, this
                // refers to the listener.
                MainActivity.launch(CollectionActivity.this);
            }
        });
        findViewById(R.id.btn_mirror).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                startActivity(new Intent(CollectionActivity.this, NewMirrorActivity.class));
            }
        });
    }
}
