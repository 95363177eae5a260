// Stand-in for the Intune MAM SDK's MAMAppCompatActivity (the SDK is not served here): an AppCompatActivity that hands its lifecycle calls to the onMAM* methods.
package com.microsoft.intune.mam.client.support.v7.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

public abstract class MAMAppCompatActivity extends AppCompatActivity {

    /**
     * Each lifecycle call goes straight to its onMAM* method here, while the SDK runs its app
     * protection policy handling around these calls.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        onMAMCreate(savedInstanceState);
    }

    public void onMAMCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void onPostCreate(Bundle savedInstanceState) {
        onMAMPostCreate(savedInstanceState);
    }

    public void onMAMPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected final void onResume() {
        onMAMResume();
    }

    public void onMAMResume() {
        super.onResume();
    }

    @Override
    protected final void onDestroy() {
        onMAMDestroy();
    }

    public void onMAMDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return onMAMPrepareOptionsMenu(menu);
    }

    public boolean onMAMPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        onMAMActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("deprecation")
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
