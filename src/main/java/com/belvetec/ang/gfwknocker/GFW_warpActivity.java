package com.belvetec.ang.gfwknocker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.belvetec.ang.R;
import com.belvetec.ang.util.Utils;

import tools.KeyValueStore;

import java.util.List;

public class GFW_warpActivity extends AppCompatActivity {

    Button importButton;
    Button clearButton;
    Button saveButton;
    EditText ipField;
    EditText portField;
    EditText publicKeyField;
    EditText privateKeyField;
    EditText mtuField;
    EditText reservedField;

    /**
     * Holds the saved settings that loadSavedSettings reads and the save button writes.
     */
    KeyValueStore store = new KeyValueStore();

    /**
     * Must run after the fields are bound in onCreate, since it sets text on them; keys that were
     * never saved show as empty fields.
     */
    public void loadSavedSettings() {
        ipField.setText(store.get("warp_ip", ""));
        portField.setText(store.get("warp_port", ""));
        publicKeyField.setText(store.get("warp_public_key", ""));
        privateKeyField.setText(store.get("warp_secret_key", ""));
        mtuField.setText(store.get("warp_mtu", ""));
        reservedField.setText(store.get("warp_reserved", ""));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gfw_warp);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        importButton = findViewById(R.id.button_warp_import);
        clearButton = findViewById(R.id.button_warp_clear);
        saveButton = findViewById(R.id.button_warp_save);
        ipField = findViewById(R.id.edt_warp_ip);
        portField = findViewById(R.id.edt_warp_port);
        publicKeyField = findViewById(R.id.edt_warp_public_key);
        privateKeyField = findViewById(R.id.edt_warp_private_key);
        mtuField = findViewById(R.id.edt_warp_mtu);
        reservedField = findViewById(R.id.edt_warp_reserved);

        // load settings
        loadSavedSettings();


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String show = "bad result";
                String ip = ipField.getText().toString();
                String port = portField.getText().toString();
                String public_key = publicKeyField.getText().toString();
                String private_key = privateKeyField.getText().toString();
                String mtu = mtuField.getText().toString();
                String reserved = reservedField.getText().toString();

                // All whitespace is stripped before checking and saving, so "1, 2, 3" is validated
                // and stored as "1,2,3".
                reserved = reserved.replaceAll("\\s+", "");

                int npublic_key = public_key.length();
                int nprivate_key = private_key.length();
                int nport = port.length();
                int nmtu = mtu.length();
                int nreserved = reserved.length();

                // An unparsable port or mtu becomes 0, which the range checks below reject, so
                // "abc" as the port reports that the port is incorrect.
                int i_nport = 0;
                int i_nmtu = 0;
                boolean good_parse_reserved = false;
                boolean reserved_out_of_range = false;

                if (nport > 0){
                    try {
                        i_nport = Integer.parseInt(port);
                    }catch (NumberFormatException ignored){
                        i_nport = 0;
                    }
                }

                if (nmtu > 0){
                    try {
                        i_nmtu = Integer.parseInt(mtu);
                    }catch (NumberFormatException ignored){
                        i_nmtu = 0;
                    }
                }

                // Reserved must split into exactly three integers. "1,2" parses nothing and
                // "1,x,3" throws, and both leave good_parse_reserved false. A value such as
                // "0,256,0" still parses but sets reserved_out_of_range.
                if (nreserved > 0){
                    try {
                        String[] reserved_lst = reserved.split(",");
                        if (reserved_lst.length == 3){
                            int r1 = Integer.parseInt(reserved_lst[0]);
                            int r2 = Integer.parseInt(reserved_lst[1]);
                            int r3 = Integer.parseInt(reserved_lst[2]);
                            good_parse_reserved = true;
                            if (r1 < 0 || r2 < 0 || r3 < 0 || r1 > 255 || r2 > 255 || r3 > 255){
                                reserved_out_of_range = true;
                            }
                        }
                    }catch(Exception ignored){
                        good_parse_reserved = false;
                    }
                }



                // Checks run in order and only the first failure is shown. Each check skips an
                // empty field, so an all-empty form passes and saves empty strings, which is how
                // cleared fields take effect. 44 characters is the length of a base64-encoded
                // 32-byte WireGuard key.
                if (npublic_key > 0 && (npublic_key != 44)){
                    show = "ERR: public_key must be 44 chars";
                }
                else if (nprivate_key > 0 && (nprivate_key != 44)){
                    show = "ERR: private_key must be 44 chars";
                }else if (private_key.startsWith("bmUJI+E8FjZBR2vmxH4A4")){// a known public key entered as the private key
                    show = "ERR: seems private_key and public_key misplaced";
                }else if (ip.length() > 0 && !(Utils.INSTANCE.isIpAddress(ip))){
                    show = "ERR: ip is incorrect";
                }else if (nport > 0 && !(i_nport > 0 && i_nport <= 65535)){
                    show = "ERR: port is incorrect";
                }else if (nmtu > 0 && !(i_nmtu > 0 && i_nmtu <= 65535)){
                    show = "ERR: mtu is incorrect";
                }else if (nreserved > 0 && !good_parse_reserved){
                    show = "ERR: reserved must be 3 integer like 0,0,0";
                }else if (nreserved > 0 && reserved_out_of_range){
                    show = "ERR: each reserved must between 0 to 255";
                }else{
                    show = "settings saved";
                    // save all inputs
                    store.put("warp_ip",ip);
                    store.put("warp_port",port);
                    store.put("warp_public_key",public_key);
                    store.put("warp_secret_key",private_key);
                    store.put("warp_mtu",mtu);
                    store.put("warp_reserved",reserved);

                }


                Toast.makeText(GFW_warpActivity.this, show, Toast.LENGTH_LONG).show();


            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ipField.setText("");
                portField.setText("");
                publicKeyField.setText("");
                privateKeyField.setText("");
                mtuField.setText("");
                reservedField.setText("");

                Toast.makeText(GFW_warpActivity.this, "click on SAVE to apply", Toast.LENGTH_LONG).show();


            }
        });
        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first clip item is read; a missing clip or a non-text item leaves text
                // empty.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = clipboard.getPrimaryClip();
                String text = "";
                String show = "";
                if (clipData != null) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null && item.getText() != null) {
                        text = item.getText().toString();
                    }
                }

                if (text.isEmpty()){
                    show = "clipboard is empty";
                }else{
                    List<String> parse_info = Utils.INSTANCE.GFW_parse_wireguard_info(text);
                    if (parse_info == null){
                        show = "No wireguard:// config found or Bad format";
                    }else if (parse_info.size() == 6){
                        ipField.setText(parse_info.get(0));
                        portField.setText(parse_info.get(1));
                        publicKeyField.setText(parse_info.get(2));
                        privateKeyField.setText(parse_info.get(3));
                        mtuField.setText(parse_info.get(4));
                        reservedField.setText(parse_info.get(5));
                        show = "click on SAVE to apply";
                    }else{
                        show = "wireguard:// parsing ERR: strange!";
                    }
                }

                Toast.makeText(GFW_warpActivity.this, show, Toast.LENGTH_LONG).show();
            }
        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same Up-arrow handling as the tunnel config screen: the home item closes this screen
        // without saving the fields.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
