/*
 * Shows one image material in a plain ImageView built in code, with the material's name as the
 * window title.
 */
package com.brarorio.schoolmanagementsystem.Activity.StudyMaterial.view

import android.os.Bundle
import android.widget.ImageView
import androidx.activity.ComponentActivity
import com.brarorio.schoolmanagementsystem.R
import com.bumptech.glide.Glide

/** Shows the image at "Url_link", titled "Header". */
class MaterialShowActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Header")
        val image = ImageView(this)
        setContentView(image)
        // The gallery icon stays until Glide has the image, and Glide.with(this) ties the load to
        // this activity's lifecycle.
        Glide.with(this).load(intent.getStringExtra("Url_link")).placeholder(getDrawable(R.drawable.ic_gallery)).into(image)
    }
}
