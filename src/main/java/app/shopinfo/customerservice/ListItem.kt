/*
 * Sealed row types for the customer-service list, each fixing its view type: 1 for a contact, 2
 * for send-message.
 */
package app.shopinfo.customerservice

import com.torlanix.data.model.shopintroduction.CustomerService

sealed class ListItem<T>(val viewType: Int, val content: T) {
    class CustomerServiceItem(
        val service: CustomerService,
    ) : ListItem<CustomerService>(1, service)

    class SendMessageItem : ListItem<Unit>(2, Unit)
}
