package com.albevex.ppmdm.base

import androidx.lifecycle.ViewModel

/**
 * The ViewModel type that the data-binding layouts take as their variable.
 */
open class BaseViewModel : ViewModel()
