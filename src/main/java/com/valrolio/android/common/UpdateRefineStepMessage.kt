package com.valrolio.android.common

import app.listing.model.RefineStepType

/**
 * The refine screen moved to another step.
 */
class UpdateRefineStepMessage(val transactionType: RefineStepType)
