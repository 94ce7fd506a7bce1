package app.auth3
