/*
 * The home screen on HomeBaseActivity for user type "2", which it passes on to study material.
 */
package com.brarorio.schoolmanagementsystem.Activity.Teacher.view

import com.brarorio.schoolmanagementsystem.Activity.HomeBaseActivity

class HomeTeacherActivity : HomeBaseActivity("2")
