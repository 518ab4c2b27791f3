/*
 * Connects LoginFragment to the views of its inflated layout. inject looks up username and
 * password and stores them in mUsername and mPassword. It then attaches click listeners to login,
 * f_password and register, which call OnLoginClick, OnForgetPasswordClick and OnRegisterClick.
 * reset clears only the two view fields.
 */
package com.ixvoza.coala.feature.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

public class LoginFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source. The quoted text names the field or
    // method in that error message.
    view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
    target.mUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.login, "method 'OnLoginClick'");
    // DebouncingOnClickListener ignores further clicks until its pending re-enable runs, so a fast
    // double tap calls OnLoginClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          
          target.OnLoginClick(
            );
        }
      });
    view = finder.findRequiredView(source, R.id.f_password, "method 'OnForgetPasswordClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          
          target.OnForgetPasswordClick(
            );
        }
      });
    view = finder.findRequiredView(source, R.id.register, "method 'OnRegisterClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          
          target.OnRegisterClick(
            );
        }
      });
  }

  /**
   * reset is reached from LoginFragment.onDestroyView through ButterKnife.reset. The click
   * listeners stay on the views, and only the EditText references are dropped.
   */
  public static void reset(LoginFragment target) {
    target.mUsername = null;
    target.mPassword = null;
  }
}
