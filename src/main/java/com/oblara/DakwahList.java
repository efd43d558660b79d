/*
 * Shows the items of one category, fetched as JSON from a server, with search, "show all" and
 * refresh controls that rebuild the request URL and reload the list. onCreate binds the views into
 * static fields, builds the category URL from the intent, styles the screen through Style and
 * Content, and starts a getDataTask. The task empties three parallel static lists, fills them on a
 * worker thread in parseJSONData, and then attaches the adapter built over those same lists, or
 * shows the alert text instead. IOConnect carries the failure flag from the worker to
 * onPostExecute, and each reload resets it to 0 first.
 */
package com.oblara;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DakwahList extends Activity{

    /**
     * Dakwah_ID, Judul and Dakwah_image are parallel lists: index i in each describes the same
     * row, and a row click reads its position from Dakwah_ID and Judul.
     */
    static ArrayList<Long> Dakwah_ID = new ArrayList<Long>();
    static ArrayList<String> Judul = new ArrayList<String>();
    static ArrayList<String>Dakwah_image = new ArrayList<String>();

    static RelativeLayout lytBackground, lytTitlebar;
    static LinearLayout lytSearch, lytFloatFoot;
    static ImageButton imgNavBack, imgHome, btnSearch, imgRefresh;
    static ListView listDakwah;
    static TextView txtTitle, txtAlert;
    static EditText edtKeyword;
    static Button btnPO, btnAll;
    static ProgressBar prgLoading;
    static GlobalListAdapter mla;

    /**
     * DakwahListAPI is the URL actually fetched; DakwahListAPIBase keeps the plain category URL,
     * so search and show-all add their parameter to it instead of stacking onto the last request.
     */
    String DakwahListAPI, DakwahListAPIBase, POrder, Keyword, keywordFix, AllPro;
    static String Category_name;
    long Category_ID;
    /**
     * 0 means the last fetch had no I/O or JSON failure; parseJSONData sets it to 1 on either.
     */
    int IOConnect = 0;




    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.menu_list);

        lytBackground = (RelativeLayout)findViewById(R.id.lytBackground);
        lytTitlebar = (RelativeLayout)findViewById(R.id.lytTitlebar);
        lytSearch = (LinearLayout)findViewById(R.id.lytSearch);
        lytFloatFoot = (LinearLayout)findViewById(R.id.lytFloatFoot);
        imgNavBack = (ImageButton)findViewById(R.id.imgNavBack);
        imgHome = (ImageButton)findViewById(R.id.imgHome);
        prgLoading = (ProgressBar)findViewById(R.id.prgLoading);
        listDakwah = (ListView)findViewById(R.id.listMenu);
        txtTitle = (TextView)findViewById(R.id.txtTitle);
        edtKeyword = (EditText)findViewById(R.id.edtKeyword);
        btnSearch = (ImageButton)findViewById(R.id.btnSearch);
        btnPO = (Button)findViewById(R.id.btnPO);
        btnAll = (Button)findViewById(R.id.btnAll);
        txtAlert = (TextView)findViewById(R.id.txtAlert);
        imgRefresh = (ImageButton)findViewById(R.id.imgRefresh);
        // The URL ends in "category_id=" so that the category id can be appended once it is read
        // from the intent.
        DakwahListAPI = Strings.DakwahListAPI+"?accesskey="+Strings.AccessKey+"&category_id=";

        Utils.JikaError(this, DefaultActivity.class);

        Intent iGet = getIntent();
        // Without the extra the category id is 0, giving a URL ending in "category_id=0".
        Category_ID = iGet.getLongExtra("category_id", 0);
        Category_name = iGet.getStringExtra("category_name");
        DakwahListAPI = DakwahListAPI+Category_ID;
        DakwahListAPIBase = DakwahListAPI;

        btnPO.setVisibility(View.GONE);

        // Style reads the static view fields, so it must run after every findViewById above; it
        // also creates the adapter that onPostExecute attaches.
        Style(this);
        Content();
        new getDataTask().execute();

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Keyword =edtKeyword.getText().toString();
                // Encoded as a query value, so "doa harian" is sent as "doa%20harian" and "&" or
                // "#" stay part of the keyword.
                keywordFix = Uri.encode(Keyword);

                // The keyword goes on the category's URL, replacing earlier parameters, and then
                // the list reloads.
                DakwahListAPI = DakwahListAPIBase+"&keyword="+keywordFix;
                // Without this reset, a failure on the previous load would keep the alert up even
                // if this search succeeds.
                IOConnect = 0;
                listDakwah.invalidateViews();
                clearData();
                new getDataTask().execute();
            }
        });

        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                txtTitle.setText(DefaultActivity.semua_dak);
                AllPro = "Ya";
                // Show-all starts from the base URL, so it drops any keyword search and sends an
                // empty p_order with show_all=Ya.
                DakwahListAPI = DakwahListAPIBase+"&p_order=&show_all="+AllPro;
                IOConnect = 0;
                listDakwah.invalidateViews();
                clearData();
                new getDataTask().execute();
            }
        });

        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Refresh refetches DakwahListAPI as it stands, so the last search or show-all
                // request is repeated rather than the plain category.
                IOConnect = 0;
                listDakwah.invalidateViews();
                clearData();
                new getDataTask().execute();
            }
        });

        listDakwah.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {

                Intent iDetail = new Intent(DakwahList.this, DakwahDetail.class);

                // position indexes the parallel lists directly, so the rows must come from these
                // same lists in the same order.
                iDetail.putExtra("Item_ID", Dakwah_ID.get(position));
                iDetail.putExtra("Item_name", Judul.get(position));
                startActivity(iDetail);
            }

        });

        imgNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The launch activity of this package is started with FLAG_ACTIVITY_CLEAR_TOP, so
                // if it is already in the task the activities above it, this one included, are
                // removed.
                Intent GoHome = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
                GoHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(GoHome);
            }
        });

    }

    /**
     * Static, so it works only through the static fields; ListPara joins the style values with
     * commas for the adapter, and Judul is passed twice to it.
     */
    public static void Style(Activity thisclass) {

        String ListPara = DefaultActivity.StyleId+","+DefaultActivity.BackgroundId3+","+DefaultActivity.menu1+","+DefaultActivity.menu2+","
                +DefaultActivity.menu3+","+DefaultActivity.menu4+","+DefaultActivity.menu5+","+DefaultActivity.menu6+","+DefaultActivity.text5+","+DefaultActivity.text6+","
                +DefaultActivity.text7+","+DefaultActivity.text8+","+DefaultActivity.text9+","+DefaultActivity.text10;

        mla = new
                GlobalListAdapter(thisclass,ListPara,"daklist",Dakwah_ID,Judul,Judul,Dakwah_image);

        Home.defaultBackHead(DefaultActivity.BackgroundId1, DefaultActivity.BackgroundId2, DefaultActivity.StyleId, DefaultActivity.background1, DefaultActivity.titlebar1,
                lytBackground, lytTitlebar);

        Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgRefresh, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2,
                0, 0, 0, 0, 0, 0, 0, 0);

        Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgNavBack, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2,
                0, 0, 0, 0, 0, 0, 0, 0);

        Utils.defaultBackgroundBlock(DefaultActivity.BackgroundId5, lytSearch, 0, DefaultActivity.block1);

        Utils.defaultEditTextBackground(DefaultActivity.BackgroundId4, edtKeyword, DefaultActivity.editext1, 15, 15, 15, 15, 15, 15, 15, 15);

        Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId4, btnSearch, Strings.buttonstyle1, DefaultActivity.button3, DefaultActivity.button4, 0, 3, 0, 3, 0, 3, 0, 3);

        Utils.defaultBackgroundBlock(DefaultActivity.BackgroundId5, lytFloatFoot, 0, DefaultActivity.block1);

        Utils.defaultButtonBackground(DefaultActivity.BackgroundId4,btnAll, Strings.buttonstyle1, DefaultActivity.button3, DefaultActivity.button4,
                10, 10, 10, 10, 10, 10, 10, 10);

        if(DefaultActivity.LayoutId == "1") {
            Utils.defaultButtonBackground(DefaultActivity.BackgroundId4,btnPO, Strings.buttonstyle1, DefaultActivity.button3, DefaultActivity.button4, 10, 10,
                    10, 10, 10, 10, 10, 10);
        } else {
            btnPO.setVisibility(View.GONE);
        }

        // Each of styles "1" to "5" makes the list visible; any other StyleId leaves its
        // visibility as the layout set it.
        if (DefaultActivity.StyleId.equals("1")) {
            listDakwah.setVisibility(View.VISIBLE);
        } else if (DefaultActivity.StyleId.equals("2")){
            listDakwah.setVisibility(View.VISIBLE);
        } else if (DefaultActivity.StyleId.equals("3")){
            listDakwah.setVisibility(View.VISIBLE);
        } else if (DefaultActivity.StyleId.equals("4")){
            listDakwah.setVisibility(View.VISIBLE);
        } else if (DefaultActivity.StyleId.equals("5")){
            listDakwah.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the title with the category name and sets the texts of the search box, the show-all
     * button and the alert, which stays hidden until a load fails or comes back empty.
     */
    public void Content() {
        Utils.setTextViewStyle("text", txtTitle, Category_name, 18, DefaultActivity.text1, false, true,
                false, true, 1, 1, 1, DefaultActivity.shadow1);

        Utils.setTextViewStyle("hint", edtKeyword, DefaultActivity.search_dak, 14, DefaultActivity.text11, false, false,
                false, false, 0, 0, 0, "");

        // This second call on edtKeyword sets its text to empty, while the hint set by the call
        // above remains.
        Utils.setTextViewStyle("text", edtKeyword, "", 14, DefaultActivity.text12, false, false,
                false, false, 0, 0, 0, "");

        Utils.setTextViewStyle("text", btnAll, DefaultActivity.semua_dak, 14, DefaultActivity.text13, false, false,
                false, false, 0, 0, 0, "");

        Utils.setTextViewStyle("text", txtAlert, DefaultActivity.alert, 14, DefaultActivity.text3, false, false,
                false, false, 0, 0, 0, "");

    }

    /**
     * Empties all three lists together so their indexes stay aligned; it runs before each reload
     * and again at the start of parseJSONData.
     */
    void clearData() {
        // clear all loaded list data
        Dakwah_ID.clear();
        Judul.clear();
        Dakwah_image.clear();
    }

    public class getDataTask extends AsyncTask<Void, Void, Void> {

        /**
         * The constructor runs on the thread that creates the task, here always the UI thread, so
         * touching views is allowed; the spinner check avoids redoing this when a load is already
         * showing it.
         */
        getDataTask() {
            if(prgLoading.isShown()==false){
                prgLoading.setVisibility(View.VISIBLE);
                txtAlert.setVisibility(View.GONE);
            }
            // The lists are refilled off the UI thread, so no view reads them until onPostExecute.
            listDakwah.setAdapter(null);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Runs on a worker thread; it only fills the lists and IOConnect, and onPostExecute
            // reads both back on the UI thread.
            parseJSONData();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Utils.SetFocusEditext(edtKeyword, "hide", DakwahList.this);
            prgLoading.setVisibility(View.GONE);

            // An empty result and a failed request both end with the alert text.
            if (Dakwah_ID.size() > 0 && IOConnect==0) {
                listDakwah.setVisibility(View.VISIBLE);
                listDakwah.setAdapter(mla);
            } else {
                txtAlert.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Expects a body shaped like
     * {"data":[{"Dakwah_List":{"Dakwah_ID":"12","Judul":"...","Dakwah_image":"..."}}]}; the id
     * arrives as a string and is parsed to a long.
     */
    public void parseJSONData() {
        clearData();

        try {
            HttpClient httpClient = new DefaultHttpClient();
            // 15 second limits on connecting and on each read; hitting either throws an
            // IOException, which sets IOConnect to 1.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 15000);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 15000);
            HttpUriRequest httpget = new HttpGet(DakwahListAPI);
            HttpResponse response = httpClient.execute(httpget);

            InputStream atomInputStream = response.getEntity().getContent();

            BufferedReader in = new BufferedReader(
                    new InputStreamReader(atomInputStream));

            String line;
            String str = "";

            // readLine drops line breaks, so the lines are joined without separators, which does
            // not change the meaning of JSON.
            while ((line = in.readLine()) != null) {
                str += line;
            }
            in.close();

            JSONObject json = new JSONObject(str);

            JSONArray json_parse = json.getJSONArray("data");

            // Each entry adds to all three lists at once; if, say, the third entry lacks "Judul",
            // two rows are kept but IOConnect becomes 1, so onPostExecute shows the alert instead
            // of the list.
            for (int i = 0; i < json_parse.length(); i++) {

                JSONObject json_childs = json_parse.getJSONObject(i);
                JSONObject json_body = json_childs.getJSONObject("Dakwah_List");
                Dakwah_ID.add(Long.parseLong(json_body.getString("Dakwah_ID")));
                Judul.add(json_body.getString("Judul"));
                Dakwah_image.add(json_body.getString("Dakwah_image"));
            }

        } catch (MalformedURLException e) {
            // Caught before the IOException branch, so IOConnect stays 0; the alert still appears
            // because the lists were cleared and nothing was added.
            e.printStackTrace();
        } catch (IOException e) {
            IOConnect = 1;
            e.printStackTrace();
        } catch (JSONException e) {
            IOConnect = 1;
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen uses the reverse pair of the animations set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

}
