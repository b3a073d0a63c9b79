/*
 * Hosts the network tools screen: onCreate inflates the layout, binds buttons, host and port
 * inputs and a result view to public fields, and gives buttons ClickListener and sometimes
 * LongClickListener objects carrying integer codes. Task and update classes here write through
 * textResult, so it must be bound in onCreate first. showUrlDialog lets the user edit a URL before
 * a GET; the home menu item closes the screen.
 */
package com.belvetec.ang.feature.laninfo;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvetec.ang.R;
import com.belvetec.ang.feature.base.BaseActivity;
import com.belvetec.ang.util.SafeAppCompatEditText;

public class GFW_lan_info_Activity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned from the layout in onCreate and null before it runs.
     */
    public Button lan_ip_button, direct_ip_button, vpn_ip_button
            , dns_direct_button, dns_vpn_button
            , ping_direct_button
            , tcp_direct_button
            , http_direct_button, http_vpn_button
            , ipapi_direct_button, ipapi_vpn_button, ipinfo_clear_button
            ;

    public EditText etIP, etPort;
    /**
     * Shared output view: every Update runnable here writes to it on the UI thread, so whichever
     * task finishes last replaces the earlier text.
     */
    public TextView textResult;

    /**
     * Builds a dialog around an editable URL; the vpn flag is handed to UrlFetchClickListener
     * together with the input view.
     */
    public final void showUrlDialog(String initialUrl, boolean vpn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("URL to fetch");

        final SafeAppCompatEditText input = new SafeAppCompatEditText(this);
        input.setText(initialUrl);
        builder.setView(input);

        // The listener keeps the view, not its text, so it can read what the user typed when GET
        // is pressed.
        builder.setPositiveButton("GET", new UrlFetchClickListener(this, input, vpn));
        builder.setNegativeButton("Cancel", new DialogCancelListener(0));
        builder.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gfw_lan_info);
        setTitle("Network tools");

// Views mapping
        lan_ip_button       = findViewById(R.id.lan_ip);
        // Each id must exist in activity_gfw_lan_info; a missing one leaves the field null and the
        // listener call below throws.
        direct_ip_button    = findViewById(R.id.direct_ip);
        vpn_ip_button       = findViewById(R.id.vpn_ip);
        dns_direct_button   = findViewById(R.id.dns_direct);
        dns_vpn_button      = findViewById(R.id.dns_vpn);
        ping_direct_button  = findViewById(R.id.ping_direct);
        tcp_direct_button   = findViewById(R.id.tcp_direct);
        http_direct_button  = findViewById(R.id.http_direct);
        http_vpn_button     = findViewById(R.id.http_vpn);
        ipapi_direct_button = findViewById(R.id.ipapi_direct);
        ipapi_vpn_button    = findViewById(R.id.ipapi_vpn);
        ipinfo_clear_button = findViewById(R.id.ipinfo_clear);

        etIP = findViewById(R.id.edt_netw_ip);
        etPort = findViewById(R.id.edt_netw_port);
        textResult = findViewById(R.id.textView_result14);

//     triggers
        // 10. lan ip button
        lan_ip_button.setOnClickListener(new ClickListener(GFW_lan_info_Activity.this,10));

        // 0. direct ip button
        direct_ip_button.setOnClickListener(new ClickListener(GFW_lan_info_Activity.this,0));
        // Long-click codes have their own numbering, e.g. the http direct button pairs click 6
        // with long-click 4.
        direct_ip_button.setOnLongClickListener(new LongClickListener(GFW_lan_info_Activity.this,0));
        // 1. vpn ip button
        vpn_ip_button.setOnClickListener(new ClickListener(GFW_lan_info_Activity.this,1));
        vpn_ip_button.setOnLongClickListener(new LongClickListener(GFW_lan_info_Activity.this,1));
        // 2. system dns direct
        dns_direct_button.setOnClickListener(new ClickListener(GFW_lan_info_Activity.this,2));
        // 3. system dns vpn
        dns_vpn_button.setOnClickListener(new ClickListener(GFW_lan_info_Activity.this,3));
        // 4. ping direct
        ping_direct_button.setOnClickListener(new ClickListener(GFW_lan_info_Activity.this,4));
        // 5. tcp test direct
        tcp_direct_button.setOnClickListener(new ClickListener(GFW_lan_info_Activity.this,5));
        // 6. http direct
        http_direct_button.setOnClickListener(new ClickListener(GFW_lan_info_Activity.this,6));
        // 7. http vpn
        http_vpn_button.setOnClickListener(new ClickListener(GFW_lan_info_Activity.this,7));
        // The http result text tells users to long press for a full fetch; these codes 4 and 5
        // attach that gesture to the two http buttons.
        http_direct_button.setOnLongClickListener(new LongClickListener(GFW_lan_info_Activity.this,4));
        http_vpn_button.setOnLongClickListener(new LongClickListener(GFW_lan_info_Activity.this,5));
        // 8. ipapi direct
        ipapi_direct_button.setOnClickListener(new ClickListener(GFW_lan_info_Activity.this,8));
        // 9. ipapi vpn
        ipapi_vpn_button.setOnClickListener(new ClickListener(GFW_lan_info_Activity.this,9));
        // The ipapi buttons carry click codes 8 and 9 and long-click codes 2 and 3, so each offers
        // a second action on long press.
        ipapi_direct_button.setOnLongClickListener(new LongClickListener(GFW_lan_info_Activity.this,2));
        ipapi_vpn_button.setOnLongClickListener(new LongClickListener(GFW_lan_info_Activity.this,3));
        // 11.ipinfo clear
        ipinfo_clear_button.setOnClickListener(new ClickListener(GFW_lan_info_Activity.this,11));
        ipinfo_clear_button.setOnLongClickListener(new LongClickListener(GFW_lan_info_Activity.this,6));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
