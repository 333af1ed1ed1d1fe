/*
 * Turns REST failure markers into message text and passes it on to observers. A subclass calls
 * postFailure, and the converter maps the failure to a string. The string goes into a one-slot
 * channel, and getErrorMessages exposes that channel as FlowLiveData for the UI.
 */
package cz.talsator.annie2.dialog;

import androidx.lifecycle.ViewModel;

import cz.talsator.annie2.rest.result.ResultMarker;
import cz.talsator.annie2.types.Converter;
import cz.talsator.lifecycle.FlowLiveData;
import cz.talsator.lifecycle.FlowLiveDataFactory;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public abstract class ErrorMessageViewModel extends ViewModel {
   private final Converter<ResultMarker, String> restErrorToMessage;
   private final Channel<String> errorChannel;
   private final FlowLiveData<String> errorMessages;

   public final FlowLiveData<String> getErrorMessages() {
      return this.errorMessages;
   }

   protected final void postFailure(ResultMarker failure) {
      this.errorChannel.offer(this.restErrorToMessage.convert(failure));
   }

   public ErrorMessageViewModel(Converter<? super ResultMarker, String> restErrorToMessage) {
      super();
      // The cast only narrows the input type. convert is only ever called with a ResultMarker, so
      // a converter that accepts any supertype works here.
      this.restErrorToMessage = (Converter<ResultMarker, String>) restErrorToMessage;
      // Buffers a single pending message; further offers are dropped while it is unread.
      this.errorChannel = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
      // This must come after the channel is assigned, because the LiveData is built from the
      // errorChannel field.
      this.errorMessages = FlowLiveDataFactory.from(this.errorChannel);
   }
}
