package com.application.ui.activity.login

/**
 * Answer of ApiInterface.changePassword. No file reads its fields, so it holds none.
 */
class ChangePasswordResponse
