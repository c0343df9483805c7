package com.norrolio.l4_clean.ui.user; public class UserCenterAlreadyLoginActivity extends android.app.Activity {}
