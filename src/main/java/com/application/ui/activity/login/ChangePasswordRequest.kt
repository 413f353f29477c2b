package com.application.ui.activity.login

/**
 * Body of ApiInterface.changePassword. No file builds one or reads its fields, so it holds none.
 */
class ChangePasswordRequest
