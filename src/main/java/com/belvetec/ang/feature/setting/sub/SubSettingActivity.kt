/*
 * Lists subscriptions through SubSettingRecyclerAdapter and opens SubEditActivity without an id to
 * add one. The list is reread from storage in every onResume, so adds, edits and removals made in
 * SubEditActivity show up on return.
 */
package com.belvetec.ang.feature.setting.sub

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.feature.base.BaseActivity
import com.belvetec.ang.feature.setting.edit.SubEditActivity

/** The subscriptions: add one, tap one to edit it, remove one with its servers. */
class SubSettingActivity : BaseActivity() {
    /**
     * Built during construction with this activity; it reads nothing from storage until reload is
     * first called from onResume.
     */
    val adapter = SubSettingRecyclerAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_setting)
        title = getString(R.string.drawer_subscriptions)
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.btn_add_sub).setOnClickListener { startActivity(Intent(this, SubEditActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        adapter.reload()
    }
}
