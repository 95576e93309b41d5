/*
 * Shared AppCompatActivity base for the toolkit's screens, with no behaviour of its own.
 */
package com.ralledor.toolkit;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
