package cz.talsator.annie2.childmaster.service

import cz.talsator.annie2.service.GroupService

/** The name under which the parent screens bind to the group's service (getOrCreateSession, stopEvents). */
typealias SessionService = GroupService
