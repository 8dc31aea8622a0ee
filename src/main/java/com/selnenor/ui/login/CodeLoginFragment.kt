/*
 * Code-login screen. The start button validates the code field, then login() sends the trimmed
 * code with action code_login through LoginViewModel, built by ViewModelFactory from AppCreator's
 * API helper. Observed results toggle the host activity's loader; a response with status success
 * saves the countries and code, then opens home, otherwise an error dialog appears.
 */
package com.selnenor.ui.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.selnenor.MenuActivity
import com.selnenor.R
import com.selnenor.application.AppCreator
import com.selnenor.databinding.FragmentHomeBinding
import com.selnenor.preferences.LocalStorageFile
import com.selnenor.retrofit.Status
import com.selnenor.ui.modelfactory.ViewModelFactory
import com.selnenor.utils.Dialogs
import com.selnenor.utils.Validations

class CodeLoginFragment : Fragment() {

    lateinit var menuActivity: MenuActivity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException under any other host; login() uses this reference for loading,
        // dialogs and navigation.
        menuActivity = context as MenuActivity
    }

    lateinit var binding: FragmentHomeBinding
    private lateinit var mLoginViewModel: LoginViewModel

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            // The arguments bundle stays empty; no state is passed in.
            val args = Bundle()
            val fragment =  CodeLoginFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = ViewModelFactory(AppCreator.apiHelperInstance)
        mLoginViewModel = ViewModelProvider(this, factory)[LoginViewModel::class.java]

        binding.btnStartJourney.setOnClickListener {
            // login() runs only when Validations.isEmpty returns true; the string resource goes to
            // it as the message.
            if (Validations.isEmpty(
                    binding.edtCode,
                    getString(R.string.enter_code),
                    requireContext()
                )
            ) {
                login()
            }
        }

    }

    private fun login() {
        val dto = LoginDto(
            code = binding.edtCode.text.toString().trim(),
            action = "code_login"
        )
        // Each call creates and observes a new LiveData, with the activity, not this fragment's
        // view, as lifecycle owner.
        mLoginViewModel.login(dto).observe(menuActivity) {
            when (it.status) {
                Status.SUCCESS -> {
                    menuActivity.showLoading(false)
                    val response = it.data!!
                    // Case is ignored, so Success or SUCCESS passes; a null status, data or
                    // country list throws.
                    if (response.status!!.lowercase() == "success") {
                        LocalStorageFile.saveCountryList(response.countries!!)
                        LocalStorageFile.saveLoginCode(binding.edtCode.text.toString().trim())
                        menuActivity.setHomeFragment()
                    } else {
                        Dialogs.errorDialog(menuActivity, "${response.message}")
                    }
                }
                Status.FAILURE -> {
                    menuActivity.showLoading(false)
                    // A null message here throws.
                    Dialogs.errorDialog(menuActivity, it.message!!)
                }
                Status.LOADING -> menuActivity.showLoading(true)
            }
        }
    }
}
