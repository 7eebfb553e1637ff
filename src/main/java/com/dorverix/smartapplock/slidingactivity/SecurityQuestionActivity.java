/*
 * Lets the user set the recovery email, security question and answer kept in EPreferences under
 * "Email", "Question" and "Answer". init reads the stored values back into the two text fields and
 * selects the stored question in a spinner whose choices come from the R.array.question resource.
 * Saving writes all three keys only when the email passes isValidEmail, and otherwise marks the
 * field with an error. Saving, the reset button and back all start SettingActivity and finish this
 * one.
 */
package com.dorverix.smartapplock.slidingactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.dorverix.smartapplock.R;
import com.dorverix.smartapplock.drawer.MainActivity;
import com.dorverix.smartapplock.utils.EPreferences;
import com.rey.material.widget.EditText;
import com.rey.material.widget.Spinner;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class SecurityQuestionActivity extends MainActivity
		implements AdapterView.OnItemSelectedListener {

	private EditText edtRecoveryMail;
	private Spinner spinner;
	String item = "";
	String storedAnswer = "", storedEmail = "", storedQuestion = "";
	EPreferences ePref;
	ArrayAdapter<String> adapter;
	private EditText edtAnswer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_translate);
		// set content view in main activity
		super.onCreate(savedInstanceState, R.layout.security_question_main);
		// bindView sets the fields while storedEmail and storedAnswer are still empty. init then
		// loads the stored values and sets them again, so init must run after bindView.
		loadAd();
		bindView();
		init();
		addListener();
	}

	private void loadAd() {
		NativeExpressAdView nAd = (NativeExpressAdView) findViewById(R.id.adViewN);
		nAd.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onUserLeaveHint() {
		// The activity finishes on leaving unless the launching intent carried
		// lockAfterScreenOff=true; no other condition is checked here.
		boolean afterscreenoff = getIntent().getBooleanExtra(
				"lockAfterScreenOff", false);
		if (!afterscreenoff) {
			finish();
		}
	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		// Keeps the display text of the chosen row; the save handler reads the spinner's current
		// selection directly.
		item = parent.getItemAtPosition(position).toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private void addListener() {
		findViewById(R.id.btnSaveForAuthenticationXml)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String email = edtRecoveryMail
								.getText().toString();
						String question = spinner.getSelectedItem()
								.toString();
						String answer = edtAnswer.getText().toString();
						// Only the email is checked, so an empty answer is still stored; on
						// failure nothing is written and the screen stays open.
						if (!isValidEmail(email)) {
							edtRecoveryMail.setError("Invalid Email");
						}
						else {
							ePref.setPreferencesStr("Email",
									email);
							ePref.setPreferencesStr("Question",
									question);
							ePref.setPreferencesStr("Answer",
									answer);
							onBackPressed();
						}
					}
				});

		// Leaves without writing anything, so the stored values stay as they were.
		findViewById(R.id.btnResetForAuthenticationXml)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
	}

	public void onClick(View v) {
	}

	@Override
	public void onBackPressed() {
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_translate);
		Intent intent = new Intent(this,
				SettingActivity.class);
		startActivity(intent);
		finish();
	}

	private boolean isValidEmail(String email) {
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
				+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	protected void bindView() {
		ePref = EPreferences.getInstance(this);
		edtRecoveryMail = (EditText) findViewById(R.id.edtChangeRecoveryMailForFirst);
		edtRecoveryMail.setText(storedEmail);
		spinner = (Spinner) findViewById(R.id.spChangeRecovery);
		// The spinner shows the strings of R.array.question in their resource order.
		adapter = new ArrayAdapter<String>(
				this,
				R.layout.row_spn,
				Arrays.asList(getResources().getStringArray(
						R.array.question)));
		adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
		spinner.setAdapter(adapter);
		edtAnswer = (EditText) findViewById(R.id.edtChangeAnswerForRecovery);
		edtAnswer.setText(storedAnswer);
	}

	protected void init() {
		selectDrawerItem(4);
		setHeaderTitle(R.string.securityquestion);
		isHome = false;
		storedEmail = ePref.getPreferencesStr("Email", "");
        storedQuestion = ePref.getPreferencesStr("Question", "");
        storedAnswer = ePref.getPreferencesStr("Answer", "");
		
		edtAnswer.setText(storedAnswer);
		edtRecoveryMail.setText(storedEmail);
		// getPosition matches the stored text exactly against the choices and returns -1 when it
		// is absent, as with the empty default on first use.
		spinner.setSelection(adapter.getPosition(storedQuestion));
	}

	protected void addListner() {

	}

}
