/*
 * The home screen on HomeBaseActivity for user type "1", which it passes on to study material.
 */
package com.brarorio.schoolmanagementsystem.Activity.Admin.view

import com.brarorio.schoolmanagementsystem.Activity.HomeBaseActivity

class HomeActivity : HomeBaseActivity("1")
