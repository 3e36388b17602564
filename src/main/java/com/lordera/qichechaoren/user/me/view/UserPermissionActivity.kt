/*
 * Lists five permissions and whether each is currently on, shown in a RecyclerView through
 * PermissionAdapter. The list is rebuilt in onResume rather than onCreate, so changes made in
 * system settings while the user was away appear on return. onCreate inflates the layout and adds
 * the divider once, while initData sets a new layout manager and adapter on every resume.
 * Notification state comes from NotificationManagerCompat; the other four rows use checkPermission
 * for this process.
 */
package com.lordera.qichechaoren.user.me.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.NotificationManagerCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration
import com.lordera.qichechaoren.user.R
import com.lordera.qichechaoren.user.me.entity.UserPermission
import com.lordera.qichechaoren.user.me.view.permission.PermissionAdapter
import com.lordera.qichechaoren.framework.base.ActivityBase

class UserPermissionActivity : ActivityBase() {


    private fun initData() {
        val permissionList = ArrayList<UserPermission>()
        // run ends with this so that the configured UserPermission, not the last assignment,
        // becomes the result.
        val notification = UserPermission().run {
            permissionName = "接收消息通知"
            permissionTip = "为您及时推送相关服务，可在“设置-通知”中更改"
            val m = NotificationManagerCompat.from(this@UserPermissionActivity)
            val notificationStatus = m.areNotificationsEnabled()
            open = notificationStatus

            this
        }
        permissionList.add(notification)

        val location = UserPermission().run {
            permissionName = "位置授权"
            permissionTip = "根据您位置提供精准门店推荐"
            // Location counts as open when either the fine or the coarse permission is granted.
            open = checkPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                    || checkPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
            this
        }
        permissionList.add(location)
        val image = UserPermission().run {
            permissionName = "相册授权"
            permissionTip = "实现您图片或视频的取用与上传"
            open = checkPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)

            this
        }
        permissionList.add(image)

        val camera = UserPermission().run {
            permissionName = "相机授权"
            permissionTip = "实现您扫码、拍摄"
            open = checkPermissionGranted(Manifest.permission.CAMERA)

            this
        }
        permissionList.add(camera)

        val record = UserPermission().run {
            permissionName = "麦克风授权"
            permissionTip = "为您提供语音功能"
            open = checkPermissionGranted(Manifest.permission.RECORD_AUDIO)

            this
        }
        permissionList.add(record)


        // Each resume installs a fresh layout manager and adapter, replacing the previous list
        // entirely.
        val userList = findViewById<RecyclerView>(R.id.list)
        userList.layoutManager = LinearLayoutManager(this)
        (findViewById<RecyclerView>(R.id.list)).adapter = PermissionAdapter(this, permissionList)

    }

    /**
     * Checking with this process's own pid and uid reports whether the app holds the permission;
     * the result is true only for PERMISSION_GRANTED.
     */
    private fun checkPermissionGranted(permission: String): Boolean {
        val mPid = android.os.Process.myPid()
        val mUid = android.os.Process.myUid()
        val checkRESULT = checkPermission(permission, mPid, mUid)
        val bRESULT = checkRESULT == PackageManager.PERMISSION_GRANTED

        return bRESULT
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.user_activity_user_permission, container)
        (findViewById<RecyclerView>(R.id.list)).addItemDecoration(DividerItemDecoration(mContext, 1))
        setTitle(R.string.user_normal_title)

    }

    /**
     * Rebuilding here means the first display also happens on resume, right after onCreate has
     * inflated the layout.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }
}
