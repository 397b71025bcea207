package app.viewmodel3

import androidx.lifecycle.viewmodel.MutableCreationExtras

/**
 * CreationExtras that can be added to after creation: starts with a copy of the given extras, and
 * set(key, value) adds or replaces an entry. The lifecycle library's MutableCreationExtras does
 * exactly this (CreationExtras cannot be subclassed outside that library).
 */
typealias MutableExtras = MutableCreationExtras
