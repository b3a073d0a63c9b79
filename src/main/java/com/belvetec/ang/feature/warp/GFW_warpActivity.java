package com.belvetec.ang.feature.warp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvetec.ang.R;
import com.belvetec.ang.feature.base.BaseActivity;
import com.belvetec.ang.feature.warpGenerator.GFW_warp_generator_Activity;
import com.belvetec.ang.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import config.Prefs;

public class GFW_warpActivity extends BaseActivity {
    /**
     * Shared by all click handlers. The keys restored in onCreate are the same ones save writes,
     * and the private key is kept under warp_secret_key.
     */
    public final Prefs prefs = new Prefs();

    // Components
    public EditText ipField, portField, publicKeyField, privateKeyField, presharedKeyField, localAddressField;
    /**
     * These fields stay null until onCreate binds them with findViewById; every click handler
     * assumes they are bound.
     */
    public EditText mtuField, reservedField, keepaliveField, noiseField, noiseCountField, noiseDelayField;
    public EditText payloadSizeField, remarkField;

    public Button importButton, clearButton, saveButton, createButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gfw_warp);
        setTitle("Internal Warp setting");


        // Initialize Buttons
        importButton = findViewById(R.id.button_warp_import1);
        clearButton = findViewById(R.id.button_warp_clear1);
        saveButton = findViewById(R.id.button_warp_save1);
        createButton = findViewById(R.id.button_create_new_warp1);

        // Initialize EditTexts
        ipField = findViewById(R.id.edt_warp_ip1);
        portField = findViewById(R.id.edt_warp_port1);
        publicKeyField = findViewById(R.id.edt_warp_public_key1);
        privateKeyField = findViewById(R.id.edt_warp_private_key1);
        presharedKeyField = findViewById(R.id.edt_warp_preshared_key1);
        localAddressField = findViewById(R.id.edt_warp_local_address1);
        mtuField = findViewById(R.id.edt_warp_mtu1);
        reservedField = findViewById(R.id.edt_warp_reserved1);
        keepaliveField = findViewById(R.id.edt_warp_keepalive1);
        noiseField = findViewById(R.id.edt_warp_wnoise1);
        noiseCountField = findViewById(R.id.edt_warp_wnoisecount1);
        noiseDelayField = findViewById(R.id.edt_warp_wnoisedelay1);
        payloadSizeField = findViewById(R.id.edt_warp_wpayloadsize1);
        remarkField = findViewById(R.id.edt_warp_remark1);

        // restore values
        ipField.setText(prefs.get("warp_ip", ""));
        portField.setText(prefs.get("warp_port", ""));
        publicKeyField.setText(prefs.get("warp_public_key", ""));
        privateKeyField.setText(prefs.get("warp_secret_key", ""));
        presharedKeyField.setText(prefs.get("warp_preshared_key", ""));
        localAddressField.setText(prefs.get("warp_local_address", ""));
        // mtu and keepalive are saved as numbers, so after a save with those fields empty they
        // come back here as 1280 and 5.
        mtuField.setText(prefs.get("warp_mtu", ""));
        reservedField.setText(prefs.get("warp_reserved", ""));
        keepaliveField.setText(prefs.get("warp_keepalive", ""));
        noiseField.setText(prefs.get("warp_noise", ""));
        noiseCountField.setText(prefs.get("warp_noisecount", ""));
        noiseDelayField.setText(prefs.get("warp_noisedelay", ""));
        payloadSizeField.setText(prefs.get("warp_payloadsize", ""));
        remarkField.setText(prefs.get("warp_remark", ""));


        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the key generator screen without passing it any of the current field
                // values.
                Intent i = new Intent(GFW_warpActivity.this, GFW_warp_generator_Activity.class);
                startActivity(i);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // save changes
                String ip_ = ipField.getText().toString();
                String port_ = portField.getText().toString();
                String public_key_ = publicKeyField.getText().toString();
                String private_key_ = privateKeyField.getText().toString();
                String preshare_ = presharedKeyField.getText().toString();
                String local_address_ = localAddressField.getText().toString();
                String mtu_ = mtuField.getText().toString();
                // Whitespace is stripped only from reserved, so " 1, 2 ,3" becomes "1,2,3" before
                // it is split and before it is saved.
                String reserved_ = reservedField.getText().toString().replaceAll("\\s+","");
                String keepalive_ = keepaliveField.getText().toString();
                String noise_ = noiseField.getText().toString();
                String noisecount_ = noiseCountField.getText().toString();
                String noisedelay_ = noiseDelayField.getText().toString();
                String payloadsize_ = payloadSizeField.getText().toString();
                String remark_ = remarkField.getText().toString();


                // length of these fields (used to detect if them are empty or not)
                int publicKeyLength = public_key_.length();
                int privateKeyLength = private_key_.length();
                int preshareLength = preshare_.length();
                int portLength = port_.length();
                int mtuLength = mtu_.length();
                int reservedLength = reserved_.length();

                // replace default values (if empty)
                int mtu=1280;
                // These defaults are kept, and saved, when the matching field is empty.
                int keepalive=5;
                // check keepalive before
                if(!keepalive_.isEmpty()) {
                    try {
                        keepalive = Integer.parseInt(keepalive_);
                    } catch (NumberFormatException nfe) {
                        // -1 marks unparsable text; the keepalive check in the chain below rejects
                        // it.
                        keepalive = -1;
                    }
                }
                // check Port before
                int port=0;
                // port stays 0 when the text does not parse. With a nonzero length that fails the
                // port range check, e.g. "80a" gives 0 and the out-of-range error.
                if(portLength>0) {
                    try {
                        port = Integer.parseInt(port_);
                    } catch (NumberFormatException nfe) {
                    }
                }
                // check MTU before
                if(mtuLength>0) {
                    try {
                        mtu = Integer.parseInt(mtu_);
                    } catch (NumberFormatException nfe) {
                        // Setting 0 makes the mtu check fail for text like "12x".
                        mtu = 0;
                    }
                }


                // Defaults are filled in before validation, so the noise checks below always see a
                // value. They are stored only when save does not take the clearing branch.
                if(local_address_.isEmpty())
                    local_address_ = "172.16.0.2/32";
                if(noise_.isEmpty())
                    noise_  = "quic";
                if(noisecount_.isEmpty())
                    noisecount_ ="15";
                if(noisedelay_.isEmpty())
                    noisedelay_ = "1-2";
                if(payloadsize_.isEmpty())
                    payloadsize_ = "5-10";

                // An empty remark becomes "W " followed by today's date as yyyy-MM-dd in the US
                // locale.
                if(remark_.isEmpty())
                    remark_ = "W " + (new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));


                // check reserved before
                int reserved0=-1,reserved1=-1,reserved2=-1;
                // accepted means exactly three comma-separated integers were parsed, and
                // out_of_range marks any value outside 0..255. "1,2,300" is accepted but out of
                // range, while "1,2" or "a,b,c" is not accepted, because the count differs or
                // parseInt throws and the catch swallows it.
                boolean accepted=false, out_of_range=false;
                if(reservedLength >0) {
                    try {
                        String[] array = reserved_.split(",");
                        if (array.length == 3) {
                            reserved0 = Integer.parseInt(array[0]);
                            reserved1 = Integer.parseInt(array[1]);
                            reserved2 = Integer.parseInt(array[2]);
                            if(reserved0<0 || reserved1<0 || reserved2<0
                                    || reserved0>255 || reserved1>255 || reserved2>255)
                                out_of_range = true;
                            accepted = true;
                        }
                    } catch (Exception e) { }
                }


                // normal checks
                if(preshareLength >0 && preshareLength !=44){
                    // A wrong preshared key length only warns; saving still goes through the chain
                    // below.
                    Toast.makeText(GFW_warpActivity.this, "Warning: preshared_key must be 44 chars or Empty" , Toast.LENGTH_LONG).show();
                }
                // One else-if chain reports only the first failing check and saves only when none
                // fails. Keys must be 44 characters when present, which is the length of 32 bytes
                // in padded base64.
                if(publicKeyLength >0 && publicKeyLength !=44){
                    Toast.makeText(GFW_warpActivity.this, "ERR: public_key must be 44 chars" , Toast.LENGTH_LONG).show();
                } else if(privateKeyLength >0 && privateKeyLength !=44){
                    Toast.makeText(GFW_warpActivity.this, "ERR: private_key must be 44 chars" , Toast.LENGTH_LONG).show();
                } else if( private_key_.startsWith("bmUJI+E8FjZBR2vmxH4A4")){
                    Toast.makeText(GFW_warpActivity.this, "ERR: seems private_key and public_key misplaced" , Toast.LENGTH_LONG).show();
                } else if(!ip_.isEmpty() && !Utils.INSTANCE.isIpAddress(ip_)){
                    Toast.makeText(GFW_warpActivity.this, "ERR: ip is incorrect" , Toast.LENGTH_LONG).show();
                } else if(portLength >0 && (port<=0 || port>65535)){
                    Toast.makeText(GFW_warpActivity.this, "ERR: port is out of range" , Toast.LENGTH_LONG).show();
                } else if(mtuLength >0 && (mtu<=0 || mtu>65535) ){
                    Toast.makeText(GFW_warpActivity.this, "ERR: mtu is incorrect" , Toast.LENGTH_LONG).show();
                } else if(reservedLength >0 && !accepted){
                    Toast.makeText(GFW_warpActivity.this, "ERR: reserved must be 3 integer like 0,0,0" , Toast.LENGTH_LONG).show();
                } else if( reservedLength >0 && out_of_range){
                    Toast.makeText(GFW_warpActivity.this, "ERR: each reserved must between 0 to 255" , Toast.LENGTH_LONG).show();
                } else if(reservedLength >0 && (reserved0<0 || reserved1<0 || reserved2<0) ){
                    Toast.makeText(GFW_warpActivity.this, "ERR: reserved is incorrect" , Toast.LENGTH_LONG).show();
                }
                else if (!  (noise_.equals("quic") || noise_.equals("none") || noise_.equals("random") || Utils.INSTANCE.check_hex_pattern(noise_)  )   ){
                    Toast.makeText(GFW_warpActivity.this, "ERR: wnoise must be none, quic, random or any HEX string" , Toast.LENGTH_LONG).show();
                }
                else if (!Utils.INSTANCE.check_integer_or_range(noisecount_, 0, 50)){
                    Toast.makeText(GFW_warpActivity.this, "ERR: noisecount must be number in [0,50]" , Toast.LENGTH_LONG).show();
                }
                else if (!Utils.INSTANCE.check_integer_or_range(noisedelay_, 0, 100)){
                    Toast.makeText(GFW_warpActivity.this, "ERR: noisedelay must be number in [0,100]" , Toast.LENGTH_LONG).show();
                }
                else if (!Utils.INSTANCE.check_integer_or_range(payloadsize_, 0, 100)){
                    Toast.makeText(GFW_warpActivity.this, "ERR: payloadsize must be number in [0,100]" , Toast.LENGTH_LONG).show();
                } else if (!keepalive_.isEmpty() && (keepalive < 0 || !Utils.INSTANCE.check_integer_or_range(keepalive_, 0, 100))){
                    Toast.makeText(GFW_warpActivity.this, "ERR: keepalive must be number in [0,100]" , Toast.LENGTH_LONG).show();
                }
                else {

                    try {
                        // When public key, private key, port and IP are all empty, every warp key
                        // is set to "", whatever the other fields hold.
                        if(publicKeyLength==0 && privateKeyLength==0 && portLength==0 && ip_.isEmpty()) {
                            // if fields are empty, clear all warp info
                            prefs.put("warp_ip", "");
                            prefs.put("warp_port", "");
                            prefs.put("warp_public_key", "");
                            prefs.put("warp_secret_key", "");
                            prefs.put("warp_preshared_key", "");
                            prefs.put("warp_local_address", "");
                            prefs.put("warp_mtu", "");
                            prefs.put("warp_reserved", "");
                            prefs.put("warp_keepalive", "");
                            prefs.put("warp_noise", "");
                            prefs.put("warp_noisecount", "");
                            prefs.put("warp_noisedelay", "");
                            prefs.put("warp_payloadsize", "");
                            prefs.put("warp_remark", "");
                        } else {
                            // The IP goes through Utils.getIpv6Address before it is stored. mtu
                            // and keepalive are stored as their parsed or default numbers, while
                            // port is stored exactly as typed.
                            prefs.put("warp_ip", Utils.INSTANCE.getIpv6Address(ip_) );
                            prefs.put("warp_port",port_);
                            prefs.put("warp_public_key", public_key_);
                            prefs.put("warp_secret_key", private_key_);
                            prefs.put("warp_preshared_key", preshare_);
                            prefs.put("warp_local_address", local_address_);
                            prefs.put("warp_mtu", String.valueOf(mtu) );
                            prefs.put("warp_reserved", reserved_);
                            prefs.put("warp_keepalive", String.valueOf(keepalive));
                            prefs.put("warp_noise", noise_);
                            prefs.put("warp_noisecount", noisecount_);
                            prefs.put("warp_noisedelay", noisedelay_);
                            prefs.put("warp_payloadsize", payloadsize_);
                            prefs.put("warp_remark", remark_);
                        }
                        // The success toast comes only after every put. An exception from a put or
                        // from getIpv6Address jumps to the error toast, possibly after some keys
                        // were already written.
                        Toast.makeText(GFW_warpActivity.this, "settings saved for internal warp" , Toast.LENGTH_LONG).show();
                    } catch (Exception e){
                        Toast.makeText(GFW_warpActivity.this, "ERR in saving internal warp" , Toast.LENGTH_LONG).show();
                    }

                }
            }
        });

        // Only the fields are cleared; stored values stay until save runs, and with these fields
        // empty save takes the clearing branch.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clear fields
                ipField.setText("");
                portField.setText("");
                publicKeyField.setText("");
                privateKeyField.setText("");
                presharedKeyField.setText("");
                localAddressField.setText("");
                mtuField.setText("");
                reservedField.setText("");
                keepaliveField.setText("");
                noiseField.setText("");
                noiseCountField.setText("");
                noiseDelayField.setText("");
                payloadSizeField.setText("");
                remarkField.setText("");
                Toast.makeText(GFW_warpActivity.this, "click on SAVE to apply" , Toast.LENGTH_LONG).show();
            }

        });

        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String wireguardStr = "";
                // read from clipboard
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData != null) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null && item.getText() != null) {
                        wireguardStr = item.getText().toString();
                    }
                }
                if(wireguardStr.isEmpty()){
                    Toast.makeText(GFW_warpActivity.this, "clipboard is empty" , Toast.LENGTH_LONG).show();
                    return;
                }

                // otherwise
                List<String> resultList = Utils.INSTANCE.GFW_parse_wireguard_info(wireguardStr);
                if(resultList == null) {
                    Toast.makeText(GFW_warpActivity.this, "No wireguard:// config found or Bad format" , Toast.LENGTH_LONG).show();
                } else {
                   int n = resultList.size();
                   // Any size other than 14 is reported as a parse error and leaves every field
                   // unchanged.
                   if(n==14) {
                       ipField.setText(resultList.get(0));
                       portField.setText(resultList.get(1));
                       publicKeyField.setText(resultList.get(2));
                       privateKeyField.setText(resultList.get(3));
                       presharedKeyField.setText(resultList.get(4));
                       localAddressField.setText(resultList.get(5));
                       mtuField.setText(resultList.get(6));
                       reservedField.setText(resultList.get(7));

                       keepaliveField.setText(resultList.get(8));
                       noiseField.setText(resultList.get(9));
                       noiseCountField.setText(resultList.get(10));
                       noiseDelayField.setText(resultList.get(11));
                       payloadSizeField.setText(resultList.get(12));
                       remarkField.setText(resultList.get(13));
                       Toast.makeText(GFW_warpActivity.this, "click on SAVE to apply" , Toast.LENGTH_LONG).show();
                   }
                   else
                       Toast.makeText(GFW_warpActivity.this, "wireguard:// parsing ERR: strange!" , Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes this screen; any other item is handled by BaseActivity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
