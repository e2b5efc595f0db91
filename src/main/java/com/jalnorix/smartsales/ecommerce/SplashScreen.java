package com.jalnorix.smartsales.ecommerce;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jalnorix.smartsales.ecommerce.fcm.MyFirebaseMessagingService;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.services.SyncDataTotalWorker;

import app.catalog.CatalogCache;
import app.device.AppUtils;
import app.device.DeviceInfo;
import app.model.UserSession;
import app.ui.binding.SplashActivityBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Pantalla de inicio de la app que muestra el estado de la sincronización y redirige a la actividad principal.
 * Maneja eventos de sincronización, errores y el flujo de autenticación del usuario.
 */
public final class SplashScreen extends AppCompatActivity {
	public static final Companion companion = new Companion(null);

	// Estados de sincronización: 1 = iniciada, 2 = error, 4 = finalizada.
	private int synchronizationState;
	private String progressPercentage = AppUtils.formatPercent(0f);
	private SplashActivityBinding binding;

	private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			result -> handleAuthResult(this, result)
	);

	/**
	 * A null user blocks the app behind a non-cancelable dialog whose only action closes the
	 * splash.
	 */
	private void checkUserAndSync(UserSession user) {
		// Si el usuario es nulo, se muestra un mensaje de error y se sale de la app.
		if (user != null) {
			// Ocultar el indicador de progreso.
			binding.progressContainer.setVisibility(View.GONE);

			// Verificar conectividad para decidir si se sincroniza o se abre la app directamente.
			if (AppUtils.isOnline()) {
				// A failed enqueue is only logged, so the state stays as it was and the progress
				// panel stays hidden.
				try {
					// Iniciar sincronización.
					SyncDataTotalWorker.companion.enqueueWork(this, false);

					// Actualizar estado y mostrar el indicador de progreso.
					synchronizationState = 1;
					binding.progressContainer.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// Verificar si se debe mostrar el slide de bienvenida (solo la primera vez).
					if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("showWelcomeScreenActivity", true)) {
						startActivity(new Intent(this, WelcomeScreenSlideActivity.class));
						PreferenceManager.getDefaultSharedPreferences(this)
								.edit().putBoolean("showWelcomeScreenActivity", false).apply();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Sin conexión: abrir la app directamente.
				synchronizationState = 4;
				openMainActivity();
			}
		} else {
			new AlertDialog.Builder(this).setTitle(R.string.error_initializing_app)
					.setMessage(R.string.user_is_null)
					.setPositiveButton(R.string.exit, (dialog, which) -> finish()).setCancelable(false).show();
		}
	}

	private void openMainActivity() {
		// Limpiar errores y ocultar indicadores de carga en la UI.
		binding.errorLoadingDataLinearLayout.setVisibility(View.GONE);
		binding.progressContainer.setVisibility(View.GONE);

		// Ejecutar las tareas de inicialización en segundo plano para no bloquear el hilo principal.
		SmartApplication.executor.execute(() -> {
			// Inicializar la sesión en segundo plano.
			CatalogCache.initializeSession();

			// Iniciar la actividad principal de vuelta en el hilo principal.
			runOnUiThread(() -> {
				// Iniciar la actividad principal en una nueva tarea, reutilizándola si ya está en la cima
				Intent mainActivity = new Intent(this, MainActivity.class);
				// NEW_TASK plus SINGLE_TOP avoids stacking a second MainActivity when one is
				// already on top.
				mainActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mainActivity);

				// Cerrar la pantalla de presentación
				finish();
			});
		});
	}

	/**
	 * After login, being online runs the full sync check; offline with pending sync data only
	 * queues the worker; otherwise the app opens directly. Cancelling login closes the splash.
	 */
	private static void handleAuthResult(SplashScreen screen, ActivityResult result) {
		int resultCode = result.getResultCode();
		if (resultCode == RESULT_OK) {
			if (AppUtils.isOnline()) {
				screen.checkUserAndSync(CatalogCache.getUser());
			} else if (AppUtils.hasPendingSync()) {
				try {
					SyncDataTotalWorker.companion.enqueueWork(screen, false);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(screen, e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				screen.openMainActivity();
			}
		} else if (resultCode == RESULT_CANCELED) {
			screen.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflar binding
		binding = SplashActivityBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// Prevenir que se cree una nueva instancia si ya existe una tarea con el mismo root.
		// Esto evita lanzar la misma actividad raiz varias veces (LAUNCHER + back stack).
		if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
			finish();
			return;
		}

		// Restores the sync state and progress text so a rotation neither restarts the flow nor
		// loses the error screen.
		if (savedInstanceState != null) {
			synchronizationState = savedInstanceState.getInt("STATE_SYNCHRONIZATION_STATE");
			progressPercentage = savedInstanceState.getString("STATE_SYNC_PROGRESS_PERCENTAGE");
		}
		try {
			IntentFilter intentFilter = new IntentFilter("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_STARTED");
			intentFilter.addAction("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_PROGRESS");
			intentFilter.addAction("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_FINISHED");
			intentFilter.addAction("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_EXCEPTION");
			// Registered once per instance and unregistered in onDestroy, so the sync keeps reaching
			// the splash while the sign-in or welcome screens cover it. The broadcasts come from this
			// app only, hence not exported.
			ContextCompat.registerReceiver(this, syncReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		} catch (Exception e) {
			e.printStackTrace();
		}
		binding.exitAppButton.setOnClickListener(v -> finish());
		// Retry hides the error panel and only restarts the check when a user is present.
		binding.reTryButton.setOnClickListener(view -> {
			binding.errorLoadingDataLinearLayout.setVisibility(View.GONE);
			UserSession user = CatalogCache.getUser();
			if (user != null) {
				checkUserAndSync(CatalogCache.getUser());
			}
		});

		// The messaging token is saved only on success; a failed request leaves the previous value
		// in place.
		FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
			if (task.isSuccessful()) {
				MyFirebaseMessagingService.token = task.getResult();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(syncReceiver);
		} catch (Exception ignored) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The layout stays hidden unless a sync is running, so a resumed splash does not show a
		// stale progress panel.
		if (!AppUtils.isSyncing(this)) {
			binding.parentLayout.setVisibility(View.GONE);
		} else if (binding.parentLayout.getVisibility() == View.GONE) {
			binding.parentLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keys must match those read in onCreate.
		outState.putInt("STATE_SYNCHRONIZATION_STATE", synchronizationState);
		outState.putString("STATE_SYNC_PROGRESS_PERCENTAGE", progressPercentage);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		float currentProgress;
		try {
			// The percentage is stored as formatted text, which may use a comma as the decimal
			// mark; if it cannot be parsed either way, progress counts as 0.
			currentProgress = Float.parseFloat(progressPercentage);
		} catch (Exception e) {
			try {
				String progressPercentageWithShiftDecimalPoint = progressPercentage.replaceAll(",", ".");
				currentProgress = Float.parseFloat(progressPercentageWithShiftDecimalPoint);
			} catch (Exception ignored) {
				currentProgress = 0;
			}
		}
		// A stored progress of 100 or more means the sync already finished before a restart, so
		// the splash goes straight to the main screen.
		if (currentProgress >= 100f) {
			openMainActivity();
		} else {
			binding.progressPercentage.setText(getString(R.string.progress_percentage, AppUtils.formatPercent(currentProgress)));

			// With no user, or a user without an access token, login is requested and the result
			// comes back through handleAuthResult.
			if (CatalogCache.getUser() == null) {
				activityResultLauncher.launch(new Intent(this, AuthRequestUserNameActivity.class));
			} else if (synchronizationState == 2) {
				binding.errorLoadingDataLinearLayout.setVisibility(View.VISIBLE);
				binding.progressContainer.setVisibility(View.GONE);
			} else {
				if (CatalogCache.getUser().getAccessToken() != null) {
					checkUserAndSync(CatalogCache.getUser());
				} else {
					activityResultLauncher.launch(new Intent(this, AuthRequestUserNameActivity.class));
				}
			}
		}
	}

	private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts without extras are ignored because every handled action reads its data
			// from the extras.
			if (intent.getAction() != null && intent.getExtras() != null) {
				switch (intent.getAction()) {
					case "com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_STARTED":
					case "com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_PROGRESS":
						synchronizationState = 1;
						binding.errorLoadingDataLinearLayout.setVisibility(View.GONE);
						binding.progressContainer.setVisibility(View.VISIBLE);
						// Elapsed time is computed from the start time sent with the broadcast, so
						// it stays correct even if earlier broadcasts were missed.
						binding.syncDuration.setText(DeviceInfo.formatDuration(System.currentTimeMillis() - intent.getExtras()
								.getLong("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNC_INIT_TIME"), "%02d:%02d:%02d"));
						if ("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_PROGRESS".equals(intent.getAction())) {
							progressPercentage = intent.getExtras().getString("com.jalnorix.smartsales.ecommerce.febeca.SyncData.MESSAGE");
							binding.progressPercentage.setText(getString(R.string.progress_percentage, progressPercentage));
						} else if ("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_STARTED".equals(intent.getAction())) {
							progressPercentage = AppUtils.formatPercent(0f);
							binding.progressPercentage.setText(getString(R.string.progress_percentage, progressPercentage));
						}
						break;
					// The finished broadcast stores 100% before opening the main screen, so a
					// restored instance also skips straight ahead.
					case "com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_FINISHED":
						progressPercentage = AppUtils.formatPercent(100.0f);
						binding.progressPercentage.setText(getString(R.string.progress_percentage, progressPercentage));
						synchronizationState = 4;
						openMainActivity();
						break;
					case "com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_EXCEPTION":
						synchronizationState = 2;
						binding.errorLoadingDataLinearLayout.setVisibility(View.VISIBLE);
						binding.progressContainer.setVisibility(View.GONE);
						break;
				}
			}
		}
	};

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
		}
	}
}
