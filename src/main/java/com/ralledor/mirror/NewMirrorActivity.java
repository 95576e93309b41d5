/*
 * Shows the activity_new_mirror layout as a plain screen, with no behavior beyond setting it as
 * the content view.
 */
package com.ralledor.mirror;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralledor.toolkit.R;

public class NewMirrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_mirror);
    }
}
