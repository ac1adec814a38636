/*
 * Holds one secret text as an immutable value with data-class equality.
 */
package com.seltano.Model

data class SecretsModel (val secretText: String)
