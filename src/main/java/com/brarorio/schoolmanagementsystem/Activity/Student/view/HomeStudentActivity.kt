/*
 * The home screen on HomeBaseActivity for user type "4", which it passes on to study material.
 */
package com.brarorio.schoolmanagementsystem.Activity.Student.view

import com.brarorio.schoolmanagementsystem.Activity.HomeBaseActivity

class HomeStudentActivity : HomeBaseActivity("4")
