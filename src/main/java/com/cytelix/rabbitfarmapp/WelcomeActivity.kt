/*
 * Shows the welcome layout without an action bar and sends its two buttons to SignInActivity and
 * SignUpActivity. Neither click finishes this screen, so back from either returns here.
 */
package com.cytelix.rabbitfarmapp

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton

/**
 * The logged-out start that SplashActivity opens: it leads to sign-in and to sign-up.
 */
class WelcomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        // The ?. call does nothing when the theme gives no support action bar.
        supportActionBar?.hide()

        findViewById<MaterialButton>(R.id.welcome_sign_in_btn).setOnClickListener {
            startActivity(Intent(this, SignInActivity::class.java))
        }
        findViewById<MaterialButton>(R.id.welcome_sign_up_btn).setOnClickListener {
            startActivity(Intent(this, SignUpActivity::class.java))
        }
    }
}
