/*
 * Base activity whose setContentView(int) override sets the layout and then runs four subclass
 * hooks in a fixed order, so subclasses only fill in those hooks.
 */
package app.galrofen;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

abstract public class BaseActivity extends AppCompatActivity {

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    public abstract void setupAdapter();

    public abstract Context getAppContext();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getAppContext();

    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Views are found first so that listeners, data and adapter setup can use them; only this
        // int overload runs the hooks.
        initViews();
        initListeners();
        initData();
        setupAdapter();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
