package lanmevo.zozhcard.model
