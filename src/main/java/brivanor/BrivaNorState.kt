package brivanor

/** The member zone's state holder (app.brivanor.BrivaNorState). */
typealias BrivaNorState = app.brivanor.BrivaNorState
