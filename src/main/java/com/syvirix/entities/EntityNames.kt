package com.syvirix.entities

/** The service entities under the names the calling-card, rate and recording screens use. */
typealias ChatMessage = app.entities.StateItem
typealias Conversation = app.entities.CountryQuery
typealias StateRequest = app.entities.DidQuery
typealias ServiceList = app.entities.ServiceList
typealias GetServiceListBySIPUserIDResponseEntity = app.entities.ExtraRecord
typealias InternalCallRateResponseEntity = app.entities.ListRecord
typealias GetRecordingListResponseEntity = com.raltetra.bridge2calllibrary.model.GetRecordingListResponse
