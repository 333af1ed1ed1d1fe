/*
 * Carries the email, log, message and problem of a web report.
 */
package cz.talsator.annie2.rest.annie2.model

data class WebReportRequest(
        val email: String,
        val log: String,
        val message: String,
        val problem: String)
