/*
 * Shows the current contest question and sends a participant's answer together with their contact
 * details. onCreateView binds the form views. When online, it runs DownloadQuestionTask, which
 * reveals the contest layout only if the server reports an active competition; otherwise the empty
 * text stays. The send button checks that every field is filled before SendAnswerTask submits the
 * fields as query parameters and reports the outcome in an alert. Both tasks show a progress
 * dialog from onPreExecute to onPostExecute, and both stop early when the fragment no longer has
 * an activity.
 */
package com.dorrarix.chalupyachaty.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrarix.chalupyachaty.BO.JsonBO;
import com.dorrarix.chalupyachaty.BO.UrlBO;
import com.dorrarix.chalupyachaty.R;
import com.github.kevinsawicki.http.HttpRequest;
import com.dorrarix.network.NetworkUtils;

import java.util.HashMap;

public class ContestFragment extends Fragment
{
    /**
     * Placeholder shown until a question loads; when there is no connection it holds the offline
     * message instead.
     */
    private TextView txtEmpty = null;
    private TextView txtQuestion = null;
    private EditText etxtSurname = null;
    private EditText etxtName = null;
    private EditText etxtEmail = null;
    private EditText etxtCity = null;
    private EditText etxtPhone = null;
    private EditText etxtAnswer = null;
    private Button btnSend = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contest, container, false);

        this.txtEmpty = (TextView) view.findViewById(R.id.txtEmpty);
        this.txtQuestion = (TextView) view.findViewById(R.id.txtQuestion);
        this.etxtSurname = (EditText) view.findViewById(R.id.etxtSurname);
        this.etxtName = (EditText) view.findViewById(R.id.etxtName);
        this.etxtEmail = (EditText) view.findViewById(R.id.etxtEmail);
        this.etxtCity = (EditText) view.findViewById(R.id.etxtCity);
        this.etxtPhone = (EditText) view.findViewById(R.id.etxtPhone);
        this.etxtAnswer = (EditText) view.findViewById(R.id.etxtAnswer);
        this.btnSend = (Button) view.findViewById(R.id.btnSend);
        this.btnSend.setOnClickListener(mBtnSendClickListener);

        // Offline, no request is made, so the contest layout is never made visible in this view.
        if(!NetworkUtils.isOnline(getActivity()))
        {
            txtEmpty.setText("Pro zobrazení této kategorie je potřeba být připojen k internetu.");
        }
        else
        {
            // Load the contest question
            new DownloadQuestionTask().execute();
        }

        return view;
    }

    /**
     * Checks the whole form in one pass, so every empty field is marked at once rather than only
     * the first.
     */
    private View.OnClickListener mBtnSendClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            String error = "Toto pole musí být vyplněné.";
            boolean shouldContinue = true;

            // Errors from an earlier attempt are cleared first; otherwise a field filled in since
            // then would still show its message.
            etxtSurname.setError(null);
            etxtName.setError(null);
            etxtEmail.setError(null);
            etxtCity.setError(null);
            etxtPhone.setError(null);
            etxtAnswer.setError(null);
            btnSend.setError(null);

            // The text is trimmed, so a field holding only spaces counts as empty.
            if(etxtSurname.getText().toString().trim().isEmpty())
            {
                etxtSurname.setError(error);
                shouldContinue = false;
            }

            if(etxtName.getText().toString().trim().isEmpty())
            {
                etxtName.setError(error);
                shouldContinue = false;
            }

            if(etxtEmail.getText().toString().trim().isEmpty())
            {
                etxtEmail.setError(error);
                shouldContinue = false;
            }

            if(etxtCity.getText().toString().trim().isEmpty())
            {
                etxtCity.setError(error);
                shouldContinue = false;
            }

            if(etxtPhone.getText().toString().trim().isEmpty())
            {
                etxtPhone.setError(error);
                shouldContinue = false;
            }

            if(etxtAnswer.getText().toString().trim().isEmpty())
            {
                etxtAnswer.setError(error);
                shouldContinue = false;
            }

            // The answer is sent only when no field was flagged above.
            if(shouldContinue)
            {
                new SendAnswerTask().execute();
            }
        }
    };


    private class DownloadQuestionTask extends AsyncTask<Void, Void, Boolean>
    {
        ProgressDialog mDialog = null;

        /**
         * Set in doInBackground and read in onPostExecute, which runs after the background work
         * has finished.
         */
        String mQuestion = null;

        @Override
        protected void onPreExecute()
        {
            mDialog = ProgressDialog.show(getActivity(), "Aktualizuji", "Prosím vyčkejte");
        }

        @Override
        protected Boolean doInBackground(Void... args)
        {
            Boolean ret = false;

            try
            {
                String url = HttpRequest.encode("http://www.holiday-rentals.example/android_json/competition");

                // true makes HttpRequest URL-encode the query parameters.
                HttpRequest request = HttpRequest.get(url, true,
                        UrlBO.PARAMETER_QUESTION, 1);

                request.connectTimeout(UrlBO.TIMEOUT);

                String response = request.body();

                boolean isCompetitionActive = JsonBO.isCompetitionActive(response);

                // When the competition is not active the result stays false, so the question is
                // not shown, but the dialog is still dismissed.
                if(isCompetitionActive)
                {
                    mQuestion = JsonBO.getQuestion(response);
                    ret = true;
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

            return ret;
        }

        @Override
        protected void onPostExecute(Boolean success)
        {
            // The activity is gone, e.g. turned, and the view and the dialog with it.
            if(getActivity() == null)
            {
                return;
            }

            if(success)
            {
                txtQuestion.setText(mQuestion);
                txtEmpty.setVisibility(View.GONE);

                // The form stays hidden in the layout until a question has actually arrived.
                getView().findViewById(R.id.layoutContest).setVisibility(View.VISIBLE);
            }

            // Dismissed after both outcomes, once the view has been updated.
            if(mDialog != null)
            {
                mDialog.dismiss();
            }
        }
    }

    private class SendAnswerTask extends AsyncTask<Void, Void, Boolean>
    {
        ProgressDialog mDialog = null;

        @Override
        protected void onPreExecute()
        {
            mDialog = ProgressDialog.show(getActivity(), "Odesílám", "Prosím vyčkejte");
        }

        @Override
        protected Boolean doInBackground(Void... args)
        {
            Boolean ret = false;

            try
            {
                // Each field is trimmed the same way as in the validation, so the server gets the
                // values that passed it.
                HashMap<String, String> data = new HashMap<String, String>();
                data.put(UrlBO.PARAMETER_QUESTION, "0");
                data.put(UrlBO.PARAMETER_SURNAME, etxtSurname.getText().toString().trim());
                data.put(UrlBO.PARAMETER_NAME, etxtName.getText().toString().trim());
                data.put(UrlBO.PARAMETER_MAIL, etxtEmail.getText().toString().trim());
                data.put(UrlBO.PARAMETER_CITY, etxtCity.getText().toString().trim());
                data.put(UrlBO.PARAMETER_PHONE, etxtPhone.getText().toString().trim());
                data.put(UrlBO.PARAMETER_ANSWER, etxtAnswer.getText().toString().trim());
                data.put(UrlBO.PARAMETER_ANDROID, "1");

                String url = HttpRequest.encode("http://www.holiday-rentals.example/android_json/competition");

                // Sent as a GET, with the map entries as URL-encoded query parameters rather than
                // a form body.
                HttpRequest request = HttpRequest.get(url, data, true);
                request.connectTimeout(UrlBO.TIMEOUT);

                // body() runs the request and reads the reply; the reply text itself is not used.
                request.body();

                // ok() is true only for HTTP status 200, so any other reply, like an exception,
                // leads to the error alert.
                ret = request.ok();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

            return ret;
        }

        @Override
        protected void onPostExecute(Boolean success)
        {
            // The activity is gone, e.g. turned, and the dialog with its window.
            if(getActivity() == null)
            {
                return;
            }

            // The progress dialog closes before the result alert opens, so the two never overlap.
            if(mDialog != null)
            {
                mDialog.dismiss();
            }

            if(success)
            {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Děkujeme")
                        .setMessage("Vaše odpověď byla odeslána na server.")
                        .setPositiveButton("OK", null)
                        .show();
            }
            else
            {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Chyba")
                        .setMessage("Při odesílání na server došlo k chybě. Zkuste prosím znovu.")
                        .setPositiveButton("OK", null)
                        .show();
            }
        }
    }
}
